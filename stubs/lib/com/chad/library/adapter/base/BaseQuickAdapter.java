// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseQuickAdapter: a RecyclerView adapter over a data list, one layout per adapter, convert() per item, item and child-view click listeners.
package com.chad.library.adapter.base;
import android.content.Context; import android.view.*; import java.util.*;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.*;
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
  private final int layoutResId;
  private final List<T> data;
  private final Set<Integer> childClickViewIds = new LinkedHashSet<>();
  private final List<VH> holders = new ArrayList<>();
  private Context context;
  private OnItemClickListener onItemClickListener;
  private OnItemChildClickListener onItemChildClickListener;
  public BaseQuickAdapter(int layoutResId) { this(layoutResId, null); }
  public BaseQuickAdapter(int layoutResId, List<T> data) {
    this.layoutResId = layoutResId;
    this.data = data != null ? data : new ArrayList<>();
  }
  protected abstract void convert(VH holder, T item);
  int getLayoutId(int viewType) { return layoutResId; }
  public Context getContext() {
    if (context == null) throw new IllegalStateException("Please get it after onAttachedToRecyclerView()");
    return context;
  }
  public void onAttachedToRecyclerView(RecyclerView recyclerView) { context = recyclerView.getContext(); }
  public List<T> getData() { return data; }
  public void setList(Collection<T> list) {
    List<T> copy = list == null ? null : new ArrayList<>(list);
    data.clear();
    if (copy != null) data.addAll(copy);
    notifyDataSetChanged();
  }
  public void remove(T item) {
    int position = data.indexOf(item);
    if (position == -1) return;
    data.remove(position);
    notifyItemRangeRemoved(position, 1);
  }
  public T getItem(int position) { return data.get(position); }
  public int getItemCount() { return data.size(); }
  public View getViewByPosition(int position, int viewId) {
    for (VH h : holders) if (h.itemView.getParent() != null && h.getAdapterPosition() == position) return h.itemView.findViewById(viewId);
    return null;
  }
  public void setOnItemClickListener(OnItemClickListener l) { onItemClickListener = l; }
  public void setOnItemChildClickListener(OnItemChildClickListener l) { onItemChildClickListener = l; }
  public void addChildClickViewIds(int... viewIds) { for (int id : viewIds) childClickViewIds.add(id); }
  @SuppressWarnings("unchecked")
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    if (context == null) context = parent.getContext();
    VH holder = (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    if (onItemClickListener != null) holder.itemView.setOnClickListener(v -> {
      int p = holder.getAdapterPosition();
      if (p != -1 && onItemClickListener != null) onItemClickListener.onItemClick(this, v, p);
    });
    if (onItemChildClickListener != null) for (int id : childClickViewIds) {
      View child = holder.itemView.findViewById(id);
      if (child == null) continue;
      if (!child.isClickable()) child.setClickable(true);
      child.setOnClickListener(v -> {
        int p = holder.getAdapterPosition();
        if (p != -1 && onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, v, p);
      });
    }
    holders.add(holder);
    return holder;
  }
  public void onBindViewHolder(VH holder, int position) { convert(holder, getItem(position)); }
}
