package androidx.viewpager2.widget;
import android.content.Context; import android.util.AttributeSet; import androidx.recyclerview.widget.RecyclerView;
public final class ViewPager2 extends android.view.ViewGroup {
  public ViewPager2(Context c, AttributeSet a) { super(c, a); }
  @Override protected void onLayout(boolean ch, int l, int t, int r, int b) {}
  public void setAdapter(RecyclerView.Adapter adapter) {}
  public RecyclerView.Adapter getAdapter() { return null; }
  public void setCurrentItem(int item) {}
  public void setCurrentItem(int item, boolean smoothScroll) {}
  public void setUserInputEnabled(boolean enabled) {}
  public boolean isUserInputEnabled() { return true; }
  public void setOffscreenPageLimit(int limit) {}
  public int getOffscreenPageLimit() { return -1; }
}
