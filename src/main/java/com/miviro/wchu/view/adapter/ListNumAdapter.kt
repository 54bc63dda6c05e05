/*
 * Binds ListNum rows that show a chapter title and a question count whose source field depends on
 * the mode held in type. Titles come from a separate list set by setListNumTitle and are matched
 * to rows by adapter position.
 */
package com.miviro.wchu.view.adapter

import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.entity.ListNum
import com.miviro.wchu.database.question.room.entity.ListBean
import com.miviro.wchu.utils.AndroidUtils

class ListNumAdapter(layoutId: Int, var type: Int = 0) :
    BaseQuickAdapter<ListNum, BaseViewHolder>(layoutId) {
    private val chapterTitles = mutableListOf<ListBean>()

    companion object {
        const val TYPE_SHOW_MY_COLLECTION = 1
        const val TYPE_SHOW_MY_NOTE = 2
        const val TYPE_SHOW_MY_MISTAKE = 3
    }

    override fun convert(holder: BaseViewHolder, item: ListNum) {
        if (chapterTitles.isNotEmpty()) {
            val tvItemListNumFirstChapterTitle =
                holder.getView<TextView>(R.id.tvItemListNumFirstChapterTitle)
            // Row 3 reads chapterTitles[3], so the title list must be at least as long as the item
            // list.
            val title = chapterTitles[holder.absoluteAdapterPosition].title
            val marginLayoutParams =
                tvItemListNumFirstChapterTitle.layoutParams as ViewGroup.MarginLayoutParams

            // Both branches set the margin, so a recycled row never keeps the other indent.
            if (title.startsWith("【")) {
                marginLayoutParams.leftMargin = AndroidUtils.dp2px(5f)
            } else {
                marginLayoutParams.leftMargin = AndroidUtils.dp2px(15f)
            }
            tvItemListNumFirstChapterTitle.layoutParams = marginLayoutParams
            tvItemListNumFirstChapterTitle.text = title
        }

        // The default type 0 matches no case, which makes the row read 共-1题.
        val totalNum = when (type) {
            TYPE_SHOW_MY_MISTAKE -> {
                item.pbErrorNum
            }

            TYPE_SHOW_MY_NOTE -> {
                item.noteNum
            }

            TYPE_SHOW_MY_COLLECTION -> {
                item.collectNum
            }

            else -> {
                -1
            }
        }
        holder.setText(R.id.tvItemListNumFirstTotalCount, "共$totalNum" + "题")
    }

    /**
     * Replaces the list without refreshing rows, so only rows bound afterwards show the new
     * titles.
     */
    fun setListNumTitle(titles: List<ListBean>) {
        this.chapterTitles.clear()
        chapterTitles.addAll(titles)
    }

}
