// Stand-in for androidx.viewpager2 (FragmentStateAdapter): each ViewPager2 page is a FrameLayout into which the fragment createFragment gave for that item is attached; the current page's fragment is resumed, the others started.
package androidx.viewpager2.adapter;
import android.view.View; import android.view.ViewGroup; import android.widget.FrameLayout;
import androidx.fragment.app.*; import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView; import androidx.viewpager2.widget.ViewPager2;
import java.util.HashMap; import java.util.Map;
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final FragmentManager fragmentManager;
  private final Map<Long, Fragment> fragments = new HashMap<>();
  private final Map<View, Long> shown = new HashMap<>(); // page container -> item id of its fragment
  private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
    @Override public void onPageSelected(int position) {
      for (Map.Entry<View, Long> e : shown.entrySet()) fragmentManager.setMaxLifecycle(fragments.get(e.getValue()), maxLifecycle(e.getValue()));
    }
  };
  private ViewPager2 viewPager;
  public FragmentStateAdapter(FragmentActivity fragmentActivity) { fragmentManager = fragmentActivity.getSupportFragmentManager(); }
  public abstract Fragment createFragment(int position);
  @Override public long getItemId(int position) { return position; }
  public boolean containsItem(long itemId) { return itemId >= 0 && itemId < getItemCount(); }
  private Lifecycle.State maxLifecycle(long itemId) {
    return viewPager == null || getItemId(viewPager.getCurrentItem()) == itemId ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED;
  }
  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    FrameLayout container = new FrameLayout(parent.getContext());
    container.setId(View.generateViewId());
    container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return new RecyclerView.ViewHolder(container) {};
  }
  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    long id = getItemId(position);
    Long before = shown.put(holder.itemView, id);
    if (before != null && before != id) removeFragment(before);
    Fragment f = fragments.get(id);
    if (f == null) { f = createFragment(position); fragments.put(id, f); }
    fragmentManager.add(f, (ViewGroup) holder.itemView, maxLifecycle(id));
  }
  @Override public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    Long id = shown.remove(holder.itemView);
    if (id != null) removeFragment(id);
  }
  private void removeFragment(long id) {
    // A removed fragment is dropped with no saved state, so binding its page again calls
    // createFragment for a fresh instance; the library keeps the removed fragment's saved state
    // and restores it into the new one.
    Fragment f = fragments.remove(id);
    if (f != null) fragmentManager.remove(f);
  }
  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    // A RecyclerView whose parent is not a ViewPager2 is ignored in this stub, so every fragment
    // is added RESUMED, unlike the library, which throws an IllegalStateException there.
    if (recyclerView.getParent() instanceof ViewPager2) { viewPager = (ViewPager2) recyclerView.getParent(); viewPager.registerOnPageChangeCallback(pageCallback); }
  }
  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    if (viewPager != null) viewPager.unregisterOnPageChangeCallback(pageCallback);
    viewPager = null;
  }
}
