/*
 * Fills a course card from a KeMuCourseBean with its title, optional duration, study count, cover
 * image and corner badge, plus a row of teacher-name chips for effective courses. Each view that
 * depends on the item is set on both branches, because BaseQuickAdapter reuses holders and a row
 * would otherwise keep the previous course's state. isEffective drives two opposite views: when it
 * is true one price label is hidden and the study entry is shown, and when it is false the reverse
 * holds.
 */
package com.miviro.wchu.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import com.miviro.wchu.R
import com.miviro.wchu.network.entity.KeMuCourseBean
import com.miviro.wchu.utils.TyDataUtils

class MyCoursesListAdapter(layoutId: Int) :
    BaseQuickAdapter<KeMuCourseBean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: KeMuCourseBean) {
        val inflater = LayoutInflater.from(context)
        holder.setText(R.id.tvItemTabStudyCourseTitle, item.className)
        // The duration is hidden when absent and made visible again otherwise, showing the ComNum
        // result followed by 小时.
        if (TyDataUtils.isNull(item.videoTime)) {
            holder.setVisible(R.id.tvItemTabStudyCourseTime, false)
        } else {
            holder.setText(
                R.id.tvItemTabStudyCourseTime,
                TyDataUtils.ComNum(item.videoTime) + "小时"
            )
            holder.setVisible(R.id.tvItemTabStudyCourseTime, true)
        }
        // Both of these price labels are hidden for every course, whatever its data.
        holder.setGone(R.id.tvItemStudyCourseOldPrice, true)
        holder.setGone(R.id.tvItemStudyCourseRealPrice, true)
        holder.setGone(R.id.tvItemStudyCourseRealPrices, item.isEffective)
        holder.setGone(R.id.tvCourseDetailStudy, !item.isEffective)
        holder.setText(R.id.tvItemStudyCourseStudyNum, TyDataUtils.ComNum(item.studyNum) + "人学习")
        val tvItemTabStudyCourseTitleiv: ImageView =
            holder.itemView.findViewById(R.id.tvItemTabStudyCourseTitleiv)
        val tvItemStudyCourseOldPrice: TextView =
            holder.itemView.findViewById<TextView>(R.id.tvItemStudyCourseOldPrice)
        TyDataUtils.setTextLinea(tvItemStudyCourseOldPrice)
        TyDataUtils.Load(tvItemTabStudyCourseTitleiv, R.mipmap.img_kecheng, item.classImg)
        // With a label, its text always shows and exactly one icon is visible: the recommend icon
        // when Fairly matches 推荐, and the hot icon for any other label. Without a label, all three
        // views are hidden.
        if (TyDataUtils.isNotNull(item.cornerLabel)) {
            holder.setGone(R.id.itc_tuijian_tv, false)
            holder.setText(R.id.itc_tuijian_tv, item.cornerLabel)
            if (TyDataUtils.Fairly(item.cornerLabel, "推荐")) {
                holder.setGone(R.id.itc_tuijian_iv, false)
                holder.setGone(R.id.itc_hot_iv, true)
            } else {
                holder.setGone(R.id.itc_tuijian_iv, true)
                holder.setGone(R.id.itc_hot_iv, false)
            }
        } else {
            holder.setGone(R.id.itc_tuijian_iv, true)
            holder.setGone(R.id.itc_hot_iv, true)
            holder.setGone(R.id.itc_tuijian_tv, true)
        }
        val llItemStudyCourseTeacher = holder.getView<LinearLayout>(R.id.llItemStudyCourseTeacher)
        // Cleared on each bind, since a recycled row still holds the chips added for an earlier
        // course.
        llItemStudyCourseTeacher.removeAllViews()
        if (item.isEffective) {
            val teachers: List<String> = TyDataUtils.StringTolist(item.classLabel)
            val len: Int = TyDataUtils.Length(teachers)
            for (i in 0..<len) {
                val teacherView =
                    inflater.inflate(R.layout.item_study_course_teacher, llItemStudyCourseTeacher, false)
                val tvItemTeacherName = teacherView.findViewById<RTextView>(R.id.tvItemTeacherName)
                val ivItemTeacherPhoto =
                    teacherView.findViewById<RImageView>(R.id.ivItemTeacherPhoto)
                tvItemTeacherName.text = teachers[i]
                // Each chip shows only the name, and its photo view is hidden.
                ivItemTeacherPhoto.visibility = View.GONE
                tvItemTeacherName.visibility = View.VISIBLE
                llItemStudyCourseTeacher.addView(teacherView)
            }
        }
    }
}
