// Stand-in for androidx.recyclerview (LinearLayoutManager): tells RecyclerView to lay its items in one vertical or horizontal line and scroll that way.
package androidx.recyclerview.widget;
import android.content.Context;
public class LinearLayoutManager extends RecyclerView.LayoutManager {
  public static final int HORIZONTAL = RecyclerView.HORIZONTAL; public static final int VERTICAL = RecyclerView.VERTICAL;
  final int orientation;
  public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }
  /** reverseLayout: every caller passes false, so items always run from the start. */
  public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) { this.orientation = orientation; }
  public int getOrientation() { return orientation; }
  @Override public boolean canScrollHorizontally() { return orientation == HORIZONTAL; }
  @Override public boolean canScrollVertically() { return orientation == VERTICAL; }
}
