// Stand-in for androidx.recyclerview (GridLayoutManager): tells RecyclerView to lay its items spanCount to a row (vertical) or column (horizontal), each cell an equal share of the width (height).
package androidx.recyclerview.widget;
import android.content.Context;
public class GridLayoutManager extends LinearLayoutManager {
  final int spanCount;
  public GridLayoutManager(Context context, int spanCount) { this(context, spanCount, VERTICAL, false); }
  public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
    this.spanCount = spanCount;
  }
  public int getSpanCount() { return spanCount; }
}
