package com.miviro.wchu.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.network.entity.KeMuCourseBean

/**
 * Courses offered in the course switch dialog; each row shows the course name. The dialog marks
 * the chosen row itself.
 */
class StudyCourseListAdapter(layoutId: Int) : BaseQuickAdapter<KeMuCourseBean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: KeMuCourseBean) {
        // Only the name is bound; the layout passed in must hold tvItemTabStudyCourseTitle.
        holder.setText(R.id.tvItemTabStudyCourseTitle, item.className)
    }
}
