package androidx.recyclerview.widget;
public class LinearLayoutManager extends RecyclerView.LayoutManager {
  public static final int HORIZONTAL = RecyclerView.HORIZONTAL; public static final int VERTICAL = RecyclerView.VERTICAL;
  public LinearLayoutManager(android.content.Context context) {}
  public LinearLayoutManager(android.content.Context context, int orientation, boolean reverseLayout) {}
  public boolean canScrollVertically() { return true; }
}
