// Stand-in for androidx.recyclerview (RecyclerView): a ViewGroup that creates and binds a ViewHolder for every item of its adapter (rebinding what each notify changed), lays the item views out in lines or a grid as its LinearLayoutManager/GridLayoutManager says and scrolls to the positions asked for.
package androidx.recyclerview.widget;
import android.content.Context; import android.util.AttributeSet; import android.view.*;
import java.util.ArrayList; import java.util.Collections; import java.util.List;
@SuppressWarnings({"unchecked", "rawtypes"})
public class RecyclerView extends ViewGroup {
  public static final int HORIZONTAL = 0; public static final int VERTICAL = 1;
  public static final int NO_POSITION = -1; public static final long NO_ID = -1;
  // The stub keeps one holder per adapter position, each attached as a child in position order
  // whether or not it is on screen. The library creates, binds and attaches only the items in or
  // near the visible area, so here the whole list is bound.
  private final ArrayList<ViewHolder> holders = new ArrayList<>();
  /** As the library: a full change rebinds every item; a range change rebinds only its range; holders after an inserted, removed or moved range keep their item and are not rebound. */
  private final AdapterDataObserver observer = new AdapterDataObserver() {
    @Override public void onChanged() { for (ViewHolder h : holders) if (h != null) h.stale = true; rebuild(); }
    @Override public void onItemRangeChanged(int start, int count) {
      for (int i = start; i < Math.min(start + count, holders.size()); i++) if (holders.get(i) != null) holders.get(i).stale = true;
      rebuild();
    }
    @Override public void onItemRangeInserted(int start, int count) {
      // A structural notify that arrives while rebuild is binding becomes a full change, which
      // sets rebuildAgain and repeats the pass. The library instead throws IllegalStateException
      // when it is notified while computing a layout, which is where it binds.
      if (rebuilding) { onChanged(); return; }
      for (int i = 0; i < count; i++) holders.add(Math.min(start, holders.size()), null);
      rebuild();
    }
    @Override public void onItemRangeRemoved(int start, int count) {
      if (rebuilding) { onChanged(); return; }
      for (int i = 0; i < count && start < holders.size(); i++) { ViewHolder h = holders.remove(start); if (h != null) recycle(h); }
      rebuild();
    }
    @Override public void onItemRangeMoved(int from, int to, int count) {
      if (rebuilding) { onChanged(); return; }
      if (from < holders.size() && to < holders.size()) holders.add(to, holders.remove(from));
      rebuild();
    }
  };
  private LayoutManager layout;
  private Adapter adapter;
  private boolean rebuilding, rebuildAgain;
  private int contentEnd, pendingPosition = NO_POSITION;
  public RecyclerView(Context c) { super(c); }
  public RecyclerView(Context c, AttributeSet a) { super(c, a); }
  public RecyclerView(Context c, AttributeSet a, int s) { super(c, a, s); }
  public void setLayoutManager(LayoutManager lm) { layout = lm; requestLayout(); }
  public LayoutManager getLayoutManager() { return layout; }
  public void setAdapter(Adapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterAdapterDataObserver(observer);
      while (!holders.isEmpty()) recycle(holders.remove(holders.size() - 1));
      this.adapter.onDetachedFromRecyclerView(this);
    }
    this.adapter = adapter;
    scrollTo(0, 0);
    if (adapter != null) { adapter.registerAdapterDataObserver(observer); adapter.onAttachedToRecyclerView(this); }
    rebuild();
  }
  public Adapter getAdapter() { return adapter; }
  // Any position in range has a holder here, even one scrolled out of view, where the library
  // gives null for an item it has not laid out.
  public ViewHolder findViewHolderForAdapterPosition(int position) { return position >= 0 && position < holders.size() ? holders.get(position) : null; }
  public ViewHolder findViewHolderForLayoutPosition(int position) { return findViewHolderForAdapterPosition(position); }
  /** Scrolls the least distance that shows the item at position. */
  public void scrollToPosition(int position) {
    if (position < 0 || position >= holders.size()) return;
    if (isLayoutRequested() || !isLaidOut()) pendingPosition = position; else reveal(position);
  }
  // This jumps at once through scrollToPosition, with no animation, while the library scrolls
  // smoothly to the item.
  public void smoothScrollToPosition(int position) { scrollToPosition(position); }
  private void reveal(int position) {
    View v = holders.get(position).itemView;
    boolean vertical = vertical();
    int start = vertical ? v.getTop() : v.getLeft(), end = vertical ? v.getBottom() : v.getRight(), offset = offset(), extent = extent();
    if (start < offset) scrollMain(start); else if (end > offset + extent) scrollMain(end - extent);
  }

  /**
   * Gives every position a holder and binds the new and stale ones. A stale holder goes back to a
   * pool of its view type and is handed out again in its old order, as the library's recycled pool
   * does after a full change; a holder left unused is recycled.
   */
  private void rebuild() {
    if (rebuilding) { rebuildAgain = true; return; }
    rebuilding = true;
    try {
      do {
        rebuildAgain = false;
        int n = adapter == null ? 0 : adapter.getItemCount();
        if (holders.size() != n) for (ViewHolder h : holders) if (h != null) h.stale = true;
        ArrayList<ViewHolder> pool = new ArrayList<>();
        for (int i = 0; i < holders.size(); i++) {
          ViewHolder h = holders.get(i);
          if (h != null && (h.stale || i >= n || h.itemViewType != adapter.getItemViewType(i))) { pool.add(h); holders.set(i, null); }
        }
        while (holders.size() > n) holders.remove(holders.size() - 1);
        while (holders.size() < n) holders.add(null);
        for (int i = 0; i < n; i++) {
          ViewHolder h = holders.get(i);
          if (h == null) {
            int type = adapter.getItemViewType(i);
            for (ViewHolder p : pool) if (p.itemViewType == type) { h = p; break; }
            if (h != null) pool.remove(h); else h = adapter.createViewHolder(this, type);
            holders.set(i, h);
            h.position = i;
            adapter.bindViewHolder(h, i);
            h.stale = false;
          } else if (h.position != i) {
            h.bindingPosition = adapter.bindingPositionOf(h, i);
            h.position = i;
          }
        }
        for (ViewHolder h : pool) recycle(h);
        for (int i = 0; i < n; i++) {
          View v = holders.get(i).itemView;
          if (i < getChildCount() && getChildAt(i) == v) continue;
          if (v.getParent() == this) removeView(v);
          addView(v, i);
        }
      } while (rebuildAgain);
    } finally { rebuilding = false; }
    requestLayout();
  }
  private void recycle(ViewHolder h) {
    if (h.itemView.getParent() == this) removeView(h.itemView);
    adapter.onViewRecycled(h);
    h.position = h.bindingPosition = NO_POSITION;
    h.bindingAdapter = null;
  }

  private boolean vertical() { return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).orientation == VERTICAL; }
  private int spans() { return layout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layout).spanCount) : 1; }
  private int offset() { return vertical() ? getScrollY() : getScrollX(); }
  private int extent() { return vertical() ? getHeight() : getWidth(); }
  private void scrollMain(int offset) {
    offset = Math.max(0, Math.min(offset, contentEnd - extent()));
    if (vertical()) scrollTo(0, offset); else scrollTo(offset, 0);
  }
  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    if (layout == null) { setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), getDefaultSize(getSuggestedMinimumHeight(), heightSpec)); return; }
    boolean vertical = vertical();
    int spans = spans(), crossSpec = vertical ? widthSpec : heightSpec, mainSpec = vertical ? heightSpec : widthSpec;
    int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
    int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
    int crossMode = MeasureSpec.getMode(crossSpec), mainMode = MeasureSpec.getMode(mainSpec);
    int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / spans, crossMode);
    int mainSize = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPad), content = 0, line = 0, crossMax = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View c = getChildAt(i);
      MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
      int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
      int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
      int crossChild = getChildMeasureSpec(cellSpec, crossMargins, vertical ? lp.width : lp.height);
      int d = vertical ? lp.height : lp.width;
      int mainChild = d >= 0 ? MeasureSpec.makeMeasureSpec(d, MeasureSpec.EXACTLY)
          : d == LayoutParams.MATCH_PARENT && mainMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(Math.max(0, mainSize - mainMargins), mainMode)
          : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      if (vertical) c.measure(crossChild, mainChild); else c.measure(mainChild, crossChild);
      line = Math.max(line, (vertical ? c.getMeasuredHeight() : c.getMeasuredWidth()) + mainMargins);
      crossMax = Math.max(crossMax, (vertical ? c.getMeasuredWidth() : c.getMeasuredHeight()) + crossMargins);
      if (i % spans == spans - 1 || i == getChildCount() - 1) { content += line; line = 0; }
    }
    int cross = crossMax * spans + crossPad, main = content + mainPad;
    setMeasuredDimension(resolveSize(vertical ? cross : main, widthSpec), resolveSize(vertical ? main : cross, heightSpec));
  }
  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (layout == null) return;
    boolean vertical = vertical();
    int spans = spans();
    int cell = (vertical ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom()) / spans;
    int main = vertical ? getPaddingTop() : getPaddingLeft(), line = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View c = getChildAt(i);
      MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
      int cross = (vertical ? getPaddingLeft() : getPaddingTop()) + (i % spans) * cell;
      int x = (vertical ? cross : main) + lp.leftMargin, y = (vertical ? main : cross) + lp.topMargin;
      c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
      line = Math.max(line, vertical ? c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin : c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
      if (i % spans == spans - 1 || i == getChildCount() - 1) { main += line; line = 0; }
    }
    contentEnd = main + (vertical ? getPaddingBottom() : getPaddingRight());
    scrollMain(offset());
    if (pendingPosition != NO_POSITION && pendingPosition < holders.size()) reveal(pendingPosition);
    pendingPosition = NO_POSITION;
  }
  @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }
  @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() { return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); }
  @Override public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }
  @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
  }

  public static class LayoutParams extends MarginLayoutParams {
    public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
    public LayoutParams(int width, int height) { super(width, height); }
    public LayoutParams(MarginLayoutParams source) { super(source); }
    public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
  }
  public abstract static class LayoutManager {
    public boolean canScrollHorizontally() { return false; }
    public boolean canScrollVertically() { return false; }
  }
  public abstract static class ViewHolder {
    public final View itemView;
    int position = NO_POSITION, bindingPosition = NO_POSITION, itemViewType = -1;
    boolean stale;
    Adapter<? extends ViewHolder> bindingAdapter;
    public ViewHolder(View itemView) {
      if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
      this.itemView = itemView;
    }
    @Deprecated public final int getAdapterPosition() { return getBindingAdapterPosition(); }
    public final int getAbsoluteAdapterPosition() { return position; }
    public final int getBindingAdapterPosition() { return bindingPosition; }
    public final Adapter<? extends ViewHolder> getBindingAdapter() { return bindingAdapter; }
    public final int getLayoutPosition() { return position; }
    public final int getItemViewType() { return itemViewType; }
  }
  public abstract static class AdapterDataObserver {
    public void onChanged() {}
    public void onItemRangeChanged(int positionStart, int itemCount) {}
    public void onItemRangeInserted(int positionStart, int itemCount) {}
    public void onItemRangeRemoved(int positionStart, int itemCount) {}
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {}
  }
  public abstract static class Adapter<VH extends ViewHolder> {
    private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindViewHolder(VH holder, int position);
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }
    public abstract int getItemCount();
    public int getItemViewType(int position) { return 0; }
    public long getItemId(int position) { return NO_ID; }
    public void onViewRecycled(VH holder) {}
    /** The position that holder's own adapter knows it by, now that it shows this adapter's position. */
    int bindingPositionOf(ViewHolder holder, int position) { return position; }
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {}
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {}
    public final VH createViewHolder(ViewGroup parent, int viewType) {
      VH holder = onCreateViewHolder(parent, viewType);
      holder.itemViewType = viewType;
      return holder;
    }
    public final void bindViewHolder(VH holder, int position) {
      holder.bindingAdapter = this;
      holder.bindingPosition = position;
      onBindViewHolder(holder, position, Collections.emptyList());
    }
    /**
     * A second registration of the same observer is ignored here, while the library's observable
     * throws IllegalStateException for it.
     */
    public void registerAdapterDataObserver(AdapterDataObserver o) { if (!observers.contains(o)) observers.add(o); }
    /**
     * An observer that was never registered is ignored here, where the library throws
     * IllegalStateException.
     */
    public void unregisterAdapterDataObserver(AdapterDataObserver o) { observers.remove(o); }
    private List<AdapterDataObserver> observers() { return new ArrayList<>(observers); }
    public final void notifyDataSetChanged() { for (AdapterDataObserver o : observers()) o.onChanged(); }
    public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1); }
    public final void notifyItemRangeChanged(int positionStart, int itemCount) { for (AdapterDataObserver o : observers()) o.onItemRangeChanged(positionStart, itemCount); }
    public final void notifyItemInserted(int position) { notifyItemRangeInserted(position, 1); }
    public final void notifyItemRangeInserted(int positionStart, int itemCount) { for (AdapterDataObserver o : observers()) o.onItemRangeInserted(positionStart, itemCount); }
    public final void notifyItemRemoved(int position) { notifyItemRangeRemoved(position, 1); }
    public final void notifyItemRangeRemoved(int positionStart, int itemCount) { for (AdapterDataObserver o : observers()) o.onItemRangeRemoved(positionStart, itemCount); }
    public final void notifyItemMoved(int fromPosition, int toPosition) { for (AdapterDataObserver o : observers()) o.onItemRangeMoved(fromPosition, toPosition, 1); }
  }
}
