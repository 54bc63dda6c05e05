/*
 * Lays out a grid cell for each Special entry. The cell is forced to a quarter of the screen width
 * and shows the entry's typeName with a bundled icon chosen by that name. The icon is picked by an
 * exact string match on typeName, so a renamed or new entry falls through to a default picture
 * rather than failing.
 */
package com.miviro.wchu.view.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.database.question.room.entity.Special
import com.miviro.wchu.utils.AndroidUtils

class SpecialAdapter(layoutId: Int) : BaseQuickAdapter<Special, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: Special) {
        val screenWidth = AndroidUtils.getScreenWidth()

        val clItemSpecial = holder.getView<ConstraintLayout>(R.id.clItemSpecial)
        val layoutParams = clItemSpecial.layoutParams

        // This is integer division: a 1080px screen gives 270px cells, and a 1081px screen also
        // gives 270px.
        layoutParams.width = screenWidth / 4

        // Assigning the params back makes the view apply the new width.
        clItemSpecial.layoutParams = layoutParams

        holder.setText(R.id.tvItemSpecialName, item.typeName)

        // Each branch yields a mipmap resource id, which Glide then loads as its model.
        val url = when (item.typeName) {
            "押题密卷" -> {
                R.mipmap.special_yfmijuan
            }

            "每日一练" -> {
                R.mipmap.special_everyday
            }

            "模拟试题" -> {
                R.mipmap.special_mnkaoshi
            }

            "新章节练习" -> {
                R.mipmap.special_tgmijuan
            }

            "真题汇编" -> {
                R.mipmap.special_zthuibian
            }

            "新综合练习" -> {
                R.mipmap.special_zhentizj
            }

            "章节练习" -> {
                R.mipmap.special_chapter
            }

            "综合练习" -> {
                R.mipmap.special_synthesize
            }

            "绝密押题" -> {
                R.mipmap.special_gptiku
            }

            "专项练习" -> {
                R.mipmap.special_beixuan
            }

            "我的收藏" -> {
                R.mipmap.special_my_collection
            }

            "我的笔记" -> {
                R.mipmap.special_my_note
            }

            "我的错题" -> {
                R.mipmap.special_my_mistake
            }

            "练题历史" -> {
                R.mipmap.special_practice_history
            }

            "历年真题" -> {
                R.mipmap.special_past_year_question
            }

            "会员中心" -> {
                R.mipmap.special_vip_center
            }

            else -> {
                // Any typeName not listed, including an empty one, gets this picture.
                R.mipmap.special_simulation
            }
        }

        val ivItemSpecialIcon = holder.getView<ImageView>(R.id.ivItemSpecialIcon)
        // Loading through Glide also replaces any pending load that a recycled cell started for
        // another entry.
        Glide.with(context).load(url).into(ivItemSpecialIcon)
    }
}
