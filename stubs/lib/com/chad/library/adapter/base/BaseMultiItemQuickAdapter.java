// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseMultiItemQuickAdapter: the item's getItemType() picks the layout registered with addItemType.
package com.chad.library.adapter.base;
import android.util.SparseIntArray;
import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
  private final SparseIntArray layouts = new SparseIntArray();
  public BaseMultiItemQuickAdapter(List<T> data) { super(0, data); }
  protected void addItemType(int type, int layoutResId) { layouts.put(type, layoutResId); }
  public int getItemViewType(int position) { return getData().get(position).getItemType(); }
  @Override int getLayoutId(int viewType) {
    int id = layouts.get(viewType);
    if (id == 0) throw new IllegalArgumentException("ViewType: " + viewType + " found layoutResId，please use addItemType() first!");
    return id;
  }
}
