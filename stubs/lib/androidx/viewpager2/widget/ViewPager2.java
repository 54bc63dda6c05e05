// Stand-in for androidx.viewpager2 (ViewPager2): shows the pages of a RecyclerView.Adapter side by side in an inner horizontal RecyclerView scrolled to the current page; setCurrentItem changes page and reports to OnPageChangeCallbacks.
package androidx.viewpager2.widget;
import android.content.Context; import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager; import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
public final class ViewPager2 extends android.view.ViewGroup {
  public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;
  public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;
  private final RecyclerView recyclerView;
  private final ArrayList<OnPageChangeCallback> callbacks = new ArrayList<>();
  private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
    @Override public void onChanged() { keepCurrentItem(); }
    @Override public void onItemRangeChanged(int start, int count) { keepCurrentItem(); }
    @Override public void onItemRangeInserted(int start, int count) { keepCurrentItem(); }
    @Override public void onItemRangeRemoved(int start, int count) { keepCurrentItem(); }
    @Override public void onItemRangeMoved(int from, int to, int count) { keepCurrentItem(); }
  };
  private int currentItem, offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
  private boolean userInputEnabled = true, firstPageToReport;
  public ViewPager2(Context c) { this(c, null); }
  public ViewPager2(Context c, AttributeSet a) {
    super(c, a);
    recyclerView = new RecyclerView(c);
    recyclerView.setLayoutManager(new LinearLayoutManager(c, RecyclerView.HORIZONTAL, false));
    addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }
  public void setAdapter(RecyclerView.Adapter adapter) {
    RecyclerView.Adapter old = recyclerView.getAdapter();
    if (old != null) old.unregisterAdapterDataObserver(dataObserver);
    currentItem = 0;
    recyclerView.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(dataObserver);
      // like the real one, the first page is reported selected once it is shown
      firstPageToReport = adapter.getItemCount() > 0;
      post(() -> { if (firstPageToReport) { firstPageToReport = false; for (OnPageChangeCallback cb : new ArrayList<>(callbacks)) cb.onPageSelected(currentItem); } });
    }
  }
  public RecyclerView.Adapter getAdapter() { return recyclerView.getAdapter(); }
  public void setCurrentItem(int item) { setCurrentItem(item, true); }
  public void setCurrentItem(int item, boolean smoothScroll) {
    RecyclerView.Adapter adapter = getAdapter();
    if (adapter == null || adapter.getItemCount() <= 0) return;
    item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
    if (item == currentItem) return;
    currentItem = item;
    firstPageToReport = false;
    ArrayList<OnPageChangeCallback> cbs = new ArrayList<>(callbacks);
    // Even with smoothScroll this stub jumps straight to the page, sends SETTLING and IDLE around
    // the jump within this one call and reports a single onPageScrolled at offset 0, unlike the
    // library, which animates and reports fractional offsets over later frames.
    if (smoothScroll) for (OnPageChangeCallback cb : cbs) cb.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
    recyclerView.scrollToPosition(item);
    for (OnPageChangeCallback cb : cbs) { cb.onPageSelected(item); cb.onPageScrolled(item, 0f, 0); }
    if (smoothScroll) for (OnPageChangeCallback cb : cbs) cb.onPageScrollStateChanged(SCROLL_STATE_IDLE);
  }
  public int getCurrentItem() { return currentItem; }
  /** Pages change only through setCurrentItem; the flag is kept for callers that read it. */
  public void setUserInputEnabled(boolean enabled) { userInputEnabled = enabled; }
  public boolean isUserInputEnabled() { return userInputEnabled; }
  /** Every page of the adapter is kept laid out, so any limit keeps the pages alive. */
  public void setOffscreenPageLimit(int limit) {
    if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
    offscreenPageLimit = limit;
  }
  public int getOffscreenPageLimit() { return offscreenPageLimit; }
  public void registerOnPageChangeCallback(OnPageChangeCallback callback) { callbacks.add(callback); }
  public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) { callbacks.remove(callback); }
  private void keepCurrentItem() {
    int count = getAdapter().getItemCount();
    if (currentItem >= count && count > 0) setCurrentItem(count - 1, false); else recyclerView.scrollToPosition(currentItem);
  }

  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    measureChild(recyclerView, widthSpec, heightSpec);
    setMeasuredDimension(resolveSize(recyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthSpec),
        resolveSize(recyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightSpec));
  }
  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    recyclerView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    recyclerView.scrollToPosition(currentItem);
  }
  public abstract static class OnPageChangeCallback {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    public void onPageSelected(int position) {}
    public void onPageScrollStateChanged(int state) {}
  }
}
