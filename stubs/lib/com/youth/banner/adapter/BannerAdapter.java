package com.youth.banner.adapter;
import android.view.ViewGroup; import androidx.recyclerview.widget.RecyclerView; import java.util.List;
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  public BannerAdapter(List<T> datas) {}
  public abstract VH onCreateHolder(ViewGroup parent, int viewType);
  public abstract void onBindView(VH holder, T data, int position, int size);
  public final VH onCreateViewHolder(ViewGroup p, int t) { return onCreateHolder(p, t); }
  public final void onBindViewHolder(VH h, int pos) {}
  public int getItemCount() { return 0; }
}
