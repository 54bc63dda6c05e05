// Stand-in for androidx.recyclerview (MergeAdapter, later ConcatAdapter): shows the items of several adapters one after another, each adapter keeping its own view types and item positions.
package androidx.recyclerview.widget;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final List<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> adapters;
  private final ArrayList<RecyclerView.Adapter> typeAdapters = new ArrayList<>(); // global view type -> adapter
  private final ArrayList<Integer> typeLocals = new ArrayList<>();                // global view type -> its own type
  private int local;
  @SafeVarargs public MergeAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder>... adapters) {
    this.adapters = Arrays.asList(adapters);
    for (RecyclerView.Adapter<?> a : adapters) a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() { notifyDataSetChanged(); }
      @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(offsetOf(a) + start, count); }
      @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(offsetOf(a) + start, count); }
      @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(offsetOf(a) + start, count); }
      // The count is dropped here and one item is moved; the library instead rejects a move whose
      // count is not 1.
      @Override public void onItemRangeMoved(int from, int to, int count) { notifyItemMoved(offsetOf(a) + from, offsetOf(a) + to); }
    });
  }
  private int offsetOf(RecyclerView.Adapter<?> adapter) {
    int offset = 0;
    for (RecyclerView.Adapter<?> a : adapters) { if (a == adapter) break; offset += a.getItemCount(); }
    return offset;
  }
  /** The adapter showing position; its own position is left in local. */
  private RecyclerView.Adapter locate(int position) {
    for (RecyclerView.Adapter<?> a : adapters) {
      if (position < a.getItemCount()) { local = position; return a; }
      position -= a.getItemCount();
    }
    throw new IndexOutOfBoundsException("Cannot find wrapper for " + position);
  }
  @Override public int getItemCount() { int n = 0; for (RecyclerView.Adapter<?> a : adapters) n += a.getItemCount(); return n; }
  @Override public int getItemViewType(int position) {
    RecyclerView.Adapter a = locate(position);
    int type = a.getItemViewType(local);
    for (int t = 0; t < typeAdapters.size(); t++) if (typeAdapters.get(t) == a && typeLocals.get(t) == type) return t;
    typeAdapters.add(a); typeLocals.add(type);
    return typeAdapters.size() - 1;
  }
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return typeAdapters.get(t).createViewHolder(p, typeLocals.get(t)); }
  @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) { locate(pos).bindViewHolder(h, local); }
  @Override int bindingPositionOf(RecyclerView.ViewHolder h, int position) { return position - offsetOf(h.getBindingAdapter()); }
  @Override public void onViewRecycled(RecyclerView.ViewHolder h) { if (h.getBindingAdapter() != null) ((RecyclerView.Adapter) h.getBindingAdapter()).onViewRecycled(h); }
  @Override public void onAttachedToRecyclerView(RecyclerView rv) { for (RecyclerView.Adapter<?> a : adapters) a.onAttachedToRecyclerView(rv); }
  @Override public void onDetachedFromRecyclerView(RecyclerView rv) { for (RecyclerView.Adapter<?> a : adapters) a.onDetachedFromRecyclerView(rv); }
}
