package androidx.recyclerview.widget;
import android.content.Context; import android.util.AttributeSet; import android.view.*;
public class RecyclerView extends ViewGroup {
  public static final int HORIZONTAL = 0; public static final int VERTICAL = 1;
  public RecyclerView(Context c, AttributeSet a) { super(c, a); }
  @Override protected void onLayout(boolean ch, int l, int t, int r, int b) {}
  public void setLayoutManager(LayoutManager lm) {}
  public LayoutManager getLayoutManager() { return null; }
  public void setAdapter(Adapter adapter) {}
  public Adapter getAdapter() { return null; }
  public void smoothScrollToPosition(int position) {}
  public abstract static class LayoutManager {}
  public abstract static class ViewHolder {
    public final View itemView;
    public ViewHolder(View itemView) { this.itemView = itemView; }
    @Deprecated public final int getAdapterPosition() { return 0; }
    public final int getAbsoluteAdapterPosition() { return 0; }
    public final int getItemViewType() { return 0; }
  }
  public abstract static class Adapter<VH extends ViewHolder> {
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindViewHolder(VH holder, int position);
    public abstract int getItemCount();
    public final void notifyDataSetChanged() {}
    public final void notifyItemChanged(int position) {}
    public final void notifyItemRangeInserted(int positionStart, int itemCount) {}
    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {}
  }
}
