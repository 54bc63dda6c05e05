// Stand-in for androidx.fragment (FragmentStatePagerAdapter): a ViewPager adapter whose pages are the fragments getItem returns; a page leaving the offscreen window has its fragment removed.
package androidx.fragment.app;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import java.util.ArrayList;
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
  public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;
  public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;
  private final FragmentManager fragmentManager;
  private final int behavior;
  private final ArrayList<Fragment> fragments = new ArrayList<>();
  private Fragment primary;
  @Deprecated public FragmentStatePagerAdapter(FragmentManager fm) { this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT); }
  public FragmentStatePagerAdapter(FragmentManager fm, int behavior) { fragmentManager = fm; this.behavior = behavior; }
  public abstract Fragment getItem(int position);
  @Override public Object instantiateItem(ViewGroup container, int position) {
    if (position < fragments.size() && fragments.get(position) != null) return fragments.get(position);
    Fragment f = getItem(position);
    while (fragments.size() <= position) fragments.add(null);
    fragments.set(position, f);
    fragmentManager.add(f, container, behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT ? Lifecycle.State.STARTED : Lifecycle.State.RESUMED);
    return f;
  }
  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    // No state is saved here, so a returning page starts fresh; AndroidX saves and restores it per
    // position.
    if (position < fragments.size()) fragments.set(position, null);
    if (object == primary) primary = null;
    fragmentManager.remove((Fragment) object);
  }
  @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
    Fragment f = (Fragment) object;
    // Under BEHAVIOR_SET_USER_VISIBLE_HINT this does nothing; AndroidX also sets menu visibility
    // and the user-visible hint.
    if (f != primary && behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      if (primary != null) fragmentManager.setMaxLifecycle(primary, Lifecycle.State.STARTED);
      fragmentManager.setMaxLifecycle(f, Lifecycle.State.RESUMED);
    }
    primary = f;
  }
  @Override public boolean isViewFromObject(View view, Object object) { return ((Fragment) object).getView() == view; }
}
