package com.chad.library.adapter.base;
import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
  public BaseMultiItemQuickAdapter(List<T> data) { super(0, data); }
  protected void addItemType(int type, int layoutResId) {}
}
