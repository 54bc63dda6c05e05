// Stand-in for androidx.viewpager (ViewPager): keeps the pages within offscreenPageLimit of the current one, lays page n at n widths and scrolls to the current page; a horizontal drag moves to the neighbouring page, reporting to OnPageChangeListeners.
package androidx.viewpager.widget;
import android.content.Context; import android.database.DataSetObserver; import android.util.AttributeSet;
import android.view.MotionEvent; import android.view.View; import android.view.ViewConfiguration;
import java.util.ArrayList; import java.util.Iterator;
public class ViewPager extends android.view.ViewGroup {
  public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;
  private static final class ItemInfo { Object object; int position; }
  private final ArrayList<ItemInfo> items = new ArrayList<>();
  private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
  private final DataSetObserver observer = new DataSetObserver() { @Override public void onChanged() { dataSetChanged(); } };
  private PagerAdapter adapter;
  private int currentItem, offscreenPageLimit = 1, downScroll;
  private float downX;
  private boolean dragging;
  public ViewPager(Context c) { super(c); }
  public ViewPager(Context c, AttributeSet a) { super(c, a); }
  public void setAdapter(PagerAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(observer);
      this.adapter.startUpdate(this);
      for (ItemInfo ii : items) this.adapter.destroyItem(this, ii.position, ii.object);
      this.adapter.finishUpdate(this);
      items.clear();
    }
    this.adapter = adapter;
    currentItem = 0;
    scrollTo(0, 0);
    if (adapter != null) { adapter.registerDataSetObserver(observer); populate(); }
  }
  public PagerAdapter getAdapter() { return adapter; }
  public void setCurrentItem(int item) {
    // This moves to the clamped item at once through settle, reporting SETTLING, the selection and
    // IDLE within one call. Once the pager has been laid out, the library animates the scroll and
    // reports these as it runs.
    if (adapter != null && adapter.getCount() > 0 && clamp(item) != currentItem) settle(item);
  }
  public int getCurrentItem() { return currentItem; }
  public void setOffscreenPageLimit(int limit) { offscreenPageLimit = Math.max(1, limit); populate(); }
  public int getOffscreenPageLimit() { return offscreenPageLimit; }
  public void addOnPageChangeListener(OnPageChangeListener l) { listeners.add(l); }
  public void removeOnPageChangeListener(OnPageChangeListener l) { listeners.remove(l); }

  private int clamp(int item) { return Math.max(0, Math.min(item, adapter.getCount() - 1)); }
  private int pageWidth() { return getWidth() - getPaddingLeft() - getPaddingRight(); }
  private ItemInfo infoFor(int position) { for (ItemInfo ii : items) if (ii.position == position) return ii; return null; }
  private void populate() {
    if (adapter == null) return;
    int start = Math.max(0, currentItem - offscreenPageLimit), end = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
    adapter.startUpdate(this);
    for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
      ItemInfo ii = it.next();
      if (ii.position < start || ii.position > end) { adapter.destroyItem(this, ii.position, ii.object); it.remove(); }
    }
    for (int p = start; p <= end; p++) if (infoFor(p) == null) {
      ItemInfo ii = new ItemInfo(); ii.position = p; ii.object = adapter.instantiateItem(this, p); items.add(ii);
    }
    ItemInfo current = infoFor(currentItem);
    if (current != null) adapter.setPrimaryItem(this, currentItem, current.object);
    adapter.finishUpdate(this);
    requestLayout();
  }
  private void dataSetChanged() {
    int newCurrent = currentItem;
    adapter.startUpdate(this);
    for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
      ItemInfo ii = it.next();
      int position = adapter.getItemPosition(ii.object);
      if (position == PagerAdapter.POSITION_NONE) { adapter.destroyItem(this, ii.position, ii.object); it.remove(); }
      else if (position >= 0) { if (ii.position == currentItem) newCurrent = position; ii.position = position; }
    }
    adapter.finishUpdate(this);
    if (adapter.getCount() > 0 && clamp(newCurrent) != currentItem) settle(newCurrent); else populate();
  }
  /** Makes item current: populates around it, scrolls to it and reports the change. */
  private void settle(int item) {
    item = clamp(item);
    boolean changed = item != currentItem;
    currentItem = item;
    for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
    populate();
    scrollTo(item * pageWidth(), 0);
    for (OnPageChangeListener l : new ArrayList<>(listeners)) {
      if (changed) l.onPageSelected(item);
      l.onPageScrolled(item, 0f, 0);
      l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
    }
  }

  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
    int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
    int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
  }
  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int w = pageWidth();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      for (ItemInfo ii : items) if (adapter.isViewFromObject(child, ii.object)) {
        int left = getPaddingLeft() + ii.position * w;
        child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
      }
    }
    if (!dragging) scrollTo(currentItem * w, 0);
  }
  @Override public boolean onInterceptTouchEvent(MotionEvent e) { return drag(e); }
  @Override public boolean onTouchEvent(MotionEvent e) { drag(e); return adapter != null; }
  private boolean drag(MotionEvent e) {
    int w = pageWidth();
    if (adapter == null || adapter.getCount() == 0 || w <= 0) return false;
    float dx = downX - e.getX();
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: downX = e.getX(); downScroll = getScrollX(); dragging = false; break;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
          dragging = true;
          if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
          for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
        if (dragging) {
          int x = Math.max(0, Math.min(downScroll + (int) dx, (adapter.getCount() - 1) * w));
          scrollTo(x, 0);
          for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrolled(x / w, (x % w) / (float) w, x % w);
        }
        break;
      case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL:
        // A drag past a quarter page width moves one page, and any shorter drag returns to the
        // current page. The library also weighs fling velocity and can land more than one page
        // away.
        if (dragging) { dragging = false; settle(currentItem + (dx > w / 4f ? 1 : dx < -w / 4f ? -1 : 0)); }
        break;
    }
    return dragging;
  }
  public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
  }
}
