package androidx.viewpager.widget;
import android.content.Context; import android.util.AttributeSet;
public class ViewPager extends android.view.ViewGroup {
  public ViewPager(Context c, AttributeSet a) { super(c, a); }
  @Override protected void onLayout(boolean ch, int l, int t, int r, int b) {}
  public void setAdapter(PagerAdapter adapter) {}
  public PagerAdapter getAdapter() { return null; }
  public void setCurrentItem(int item) {}
  public int getCurrentItem() { return 0; }
  public void setOffscreenPageLimit(int limit) {}
  public int getOffscreenPageLimit() { return 0; }
  public void addOnPageChangeListener(OnPageChangeListener l) {}
  public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
  }
}
