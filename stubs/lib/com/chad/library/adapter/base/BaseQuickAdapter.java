package com.chad.library.adapter.base;
import android.content.Context; import android.view.*; import java.util.*;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.*;
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
  public BaseQuickAdapter(int layoutResId) {}
  public BaseQuickAdapter(int layoutResId, List<T> data) {}
  protected abstract void convert(VH holder, T item);
  public Context getContext() { return null; }
  public List<T> getData() { return null; }
  public void setList(Collection<T> list) {}
  public void remove(T data) {}
  public T getItem(int position) { return null; }
  public int getItemCount() { return 0; }
  public View getViewByPosition(int position, int viewId) { return null; }
  public void setOnItemClickListener(OnItemClickListener l) {}
  public void setOnItemChildClickListener(OnItemChildClickListener l) {}
  public void addChildClickViewIds(int... viewIds) {}
  public VH onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
  public void onBindViewHolder(VH holder, int position) {}
}
