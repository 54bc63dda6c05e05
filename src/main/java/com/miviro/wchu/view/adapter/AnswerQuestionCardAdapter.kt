/*
 * Binds one numbered answer-sheet cell per AnswerQuestionRecordBean and picks its background by
 * whether the answer was right, wrong or missing.
 */
package com.miviro.wchu.view.adapter

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.entity.AnswerQuestionRecordBean
import com.miviro.wchu.utils.ResourceUtils

class AnswerQuestionCardAdapter(layoutId: Int) :
    BaseQuickAdapter<AnswerQuestionRecordBean, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: AnswerQuestionRecordBean) {
        val tvIndex = holder.getView<TextView>(R.id.tvItemAnswerQuestionCard)
        // Numbers are 1-based: the row at adapter position 0 shows "1".
        tvIndex.text = "${holder.absoluteAdapterPosition + 1}"
        if (item.isRight) {
            tvIndex.background = ResourceUtils.getDrawable(R.mipmap.question_options_right)
        } else {
            // Not right with userAnswer null or empty means unanswered and gets the normal
            // background; a non-empty wrong answer gets the error one.
            if (TextUtils.isEmpty(item.userAnswer)) {
                tvIndex.background = ResourceUtils.getDrawable(R.mipmap.question_options_normal)
            } else {
                tvIndex.background = ResourceUtils.getDrawable(R.mipmap.question_options_error)
            }
        }
    }
}
