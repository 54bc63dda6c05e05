/*
 * A multi-type adapter over HomePageMultiItem rows that registers item type 2 with the
 * chapter-title layout. updateCurrentModeText makes every row bind again.
 */
package com.miviro.wchu.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miviro.wchu.R;
import com.miviro.wchu.entity.HomePageMultiItem;
import com.miviro.wchu.utils.ConstantUtils;

import java.util.List;

public class VipChapterTitle2LayoutAdapter
    extends BaseMultiItemQuickAdapter<HomePageMultiItem<?>, BaseViewHolder> {


  public VipChapterTitle2LayoutAdapter(List<HomePageMultiItem<?>> data) {
    super(data);
    // Rows of item type 2 inflate the chapter-title layout.
    addItemType(2, R.layout.item_home_page_type_chapter_title_layout);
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
