package androidx.recyclerview.widget;
public class GridLayoutManager extends LinearLayoutManager {
  public GridLayoutManager(android.content.Context context, int spanCount) { super(context); }
  public GridLayoutManager(android.content.Context context, int spanCount, int orientation, boolean reverseLayout) { super(context); }
}
