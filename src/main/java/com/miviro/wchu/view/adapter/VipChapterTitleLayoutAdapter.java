/*
 * A multi-type adapter over HomePageMultiItem rows that registers item type 1 with the VIP layout.
 * updateCurrentModeText makes every row bind again.
 */
package com.miviro.wchu.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miviro.wchu.R;
import com.miviro.wchu.entity.HomePageMultiItem;
import com.miviro.wchu.utils.ConstantUtils;

import java.util.List;

public class VipChapterTitleLayoutAdapter
    extends BaseMultiItemQuickAdapter<HomePageMultiItem<?>, BaseViewHolder> {


  public VipChapterTitleLayoutAdapter(List<HomePageMultiItem<?>> data) {
    super(data);
    // Rows of item type 1 inflate the VIP layout.
    addItemType(1, R.layout.item_home_page_type_vip_layout);
  }

  @Override
  protected void convert(BaseViewHolder holder, HomePageMultiItem<?> item) {
    if (holder.getItemViewType() == 2) {
      int currentMode = ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE;
    }
  }

  /**
   * Rebinds every row through notifyDataSetChanged; there is no per-item change.
   */
  public void updateCurrentModeText() {
    notifyDataSetChanged();
  }
}
