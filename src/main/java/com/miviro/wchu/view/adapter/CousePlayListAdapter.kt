/*
 * Binds each CourseDetail2Bean as a chapter row: chpName as the title, trybtn shown only when
 * isLook is 1, and tvTitlell2_v shown only when TyDataUtils.Fairly returns true for the row's
 * chpId and TyDataUtils.chpId.
 */
package com.miviro.wchu.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.network.entity.CourseDetail2Bean
import com.miviro.wchu.utils.TyDataUtils

class CousePlayListAdapter(layoutId: Int) :
    BaseQuickAdapter<CourseDetail2Bean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: CourseDetail2Bean) {
        holder.setText(R.id.tvTitle2, item.chpName)
        holder.setGone(R.id.trybtn, item.isLook != 1)
        holder.setGone(
            R.id.tvTitlell2_v,
            !TyDataUtils.Fairly(item.chpId, TyDataUtils.chpId)
        )
    }
}
