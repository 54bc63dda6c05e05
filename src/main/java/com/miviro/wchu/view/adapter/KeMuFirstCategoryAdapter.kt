package com.miviro.wchu.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.entity.KeMuBean

/**
 * First-level subjects (exam categories); each row shows the category name.
 */
class KeMuFirstCategoryAdapter(layoutId: Int) : BaseQuickAdapter<KeMuBean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: KeMuBean) {
        // The layout passed in must contain tvKeMuFirstCategoryName; the row shows typeDesc and
        // nothing else.
        holder.setText(R.id.tvKeMuFirstCategoryName, item.typeDesc)
    }
}
