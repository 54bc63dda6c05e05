/*
 * Shows one practice-history entry with its title, question count, time, a completion percentage
 * and a progress bar scaled to the total. The percentage is computed with BigDecimal so it prints
 * with exactly two decimals. A total of zero or less skips the division altogether.
 */
package com.miviro.wchu.view.adapter

import android.annotation.SuppressLint
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.entity.MKQuestion

import java.math.BigDecimal
import java.math.RoundingMode

class PractiseHistoryAdapter(layoutId: Int) :
    BaseQuickAdapter<MKQuestion, BaseViewHolder>(layoutId) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MKQuestion) {
        holder.setText(R.id.tvItemPractiseHistoryTitle, item.itemName)
        val tvItemPractiseHistoryCount = holder.itemView.findViewById<RTextView>(
            R.id.tvItemPractiseHistoryCount
        )
        // The count text is built by concatenation, so a total of 20 reads 共20题.
        tvItemPractiseHistoryCount.text = "共" + item.totalNum + "题"
        holder.setText(R.id.tvItemPractiseHistoryTime, item.addTime)

        // This guard keeps BigDecimal.divide from throwing on a zero total.
        if (item.totalNum > 0) {
            val alreadyNum = BigDecimal(item.alreadyNum.toDouble().toString())
                .setScale(4, RoundingMode.HALF_UP)
            val totalNum = BigDecimal(item.totalNum.toDouble().toString())
                .setScale(4, RoundingMode.HALF_UP)
            // The quotient keeps the dividend's scale of 4. For 1 of 3 this gives 0.3333, shown as
            // 33.33; for 3 of 8 it gives 0.3750, shown as 37.50.
            val p2 = alreadyNum.divide(totalNum, RoundingMode.HALF_EVEN)
            val v100 = BigDecimal.valueOf(100)
            val progress = p2.multiply(v100).setScale(2, RoundingMode.HALF_UP)

            holder.setText(
                R.id.tvItemPractiseHistoryCompletedPercent,
                "完成度：${progress}" + "%"
            )
            // Max first, otherwise the progress is clamped to the previous max
            holder.itemView.findViewById<ProgressBar>(
                R.id.progressBar
            ).max = item.totalNum
            holder.itemView.findViewById<ProgressBar>(
                R.id.progressBar
            ).progress = item.alreadyNum
        } else {
            // A total of zero or less leaves the bar at 0 and the label at 0%.
            holder.itemView.findViewById<ProgressBar>(
                R.id.progressBar
            ).progress = 0
            holder.itemView.findViewById<ProgressBar>(
                R.id.progressBar
            ).max = item.totalNum
            holder.setText(R.id.tvItemPractiseHistoryCompletedPercent, "完成度：0%")
        }

    }
}
