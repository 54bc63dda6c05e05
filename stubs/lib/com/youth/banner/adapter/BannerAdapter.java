// Stand-in for the banner library's BannerAdapter: a RecyclerView adapter over the banner's data; onBindView draws a page, and a page click reaches the OnBannerListener with its data and position.
package com.youth.banner.adapter;
import android.view.ViewGroup; import androidx.recyclerview.widget.RecyclerView; import java.util.ArrayList; import java.util.List;
import com.youth.banner.listener.OnBannerListener;
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  private final List<T> datas;
  private OnBannerListener<T> listener;
  public BannerAdapter(List<T> datas) { this.datas = datas != null ? datas : new ArrayList<>(); }
  public abstract VH onCreateHolder(ViewGroup parent, int viewType);
  public abstract void onBindView(VH holder, T data, int position, int size);
  public void setOnBannerListener(OnBannerListener<T> listener) { this.listener = listener; }
  public final VH onCreateViewHolder(ViewGroup p, int t) { return onCreateHolder(p, t); }
  public final void onBindViewHolder(VH holder, int position) {
    T data = datas.get(position);
    onBindView(holder, data, position, datas.size());
    holder.itemView.setOnClickListener(v -> { if (listener != null) listener.OnBannerClick(data, position); });
  }
  public int getItemCount() { return datas.size(); }
}
