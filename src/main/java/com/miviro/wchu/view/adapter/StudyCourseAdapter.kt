/*
 * Binds each KeMuCourseBean in the course list to its row: title, optional video duration,
 * original and actual price, learner count, cover image, a corner label with one of two badge
 * icons, and a row of child views. The child row depends on classType. Type 1 shows one photo view
 * per entry in tchList. Any other type shows one text view per entry that StringTolist produces
 * from classLabel. Every visibility choice is made on each bind, in both branches, so a recycled
 * row never keeps state from an earlier item.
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

/***
 *      study_course
 */
class StudyCourseAdapter constructor(layoutId: Int) : BaseQuickAdapter<KeMuCourseBean, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: KeMuCourseBean) {

        // One inflater is taken per bind and reused for every teacher or label child inflated
        // below.
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
//概要信息
        holder.setText(R.id.tvItemTabStudyCourseTitle, item.className)

        // With no duration the time view is hidden, so it takes no text from a recycled row.
        if (TyDataUtils.isNull(item.videoTime)) {
            holder.setVisible(R.id.tvItemTabStudyCourseTime, false)
        } else {
            holder.setText(R.id.tvItemTabStudyCourseTime, "${TyDataUtils.ComNum(item.videoTime)}小时")
            holder.setVisible(R.id.tvItemTabStudyCourseTime, true)
        }
//原价
        holder.setText(R.id.tvItemStudyCourseOldPrice, "￥${TyDataUtils.ComNum(item.classYprice)}")
//实际价格，为0时显示免费
        if (TyDataUtils.Double(item.classAzprice) == 0.0) {
            // When the actual price converts to exactly 0.0, the text 免费 is shown in place of a
            // yen amount.
            holder.setText(R.id.tvItemStudyCourseRealPrice, "免费")
        } else {
            holder.setText(R.id.tvItemStudyCourseRealPrice, "￥${TyDataUtils.ComNum(item.classAzprice)}")
        }
//学习人数
        holder.setText(R.id.tvItemStudyCourseStudyNum, "${TyDataUtils.ComNum(item.studyNum)}人学习")

        val tivi: ImageView = holder.itemView.findViewById(R.id.tvItemTabStudyCourseTitleiv)
        val yprice: TextView = holder.itemView.findViewById(R.id.tvItemStudyCourseOldPrice)
        TyDataUtils.setTextLinea(yprice)



                TyDataUtils.Load(tivi, R.mipmap.img_kecheng, item.classImg)
//推荐语
        if (TyDataUtils.isNotNull(item.cornerLabel)) {
            // In this adapter library, setGone(id, false) shows the view and setGone(id, true)
            // removes it from layout.
            holder.setGone(R.id.itc_tuijian_tv, false)
            holder.setText(R.id.itc_tuijian_tv, item.cornerLabel)
            // A label that Fairly matches to 推荐 shows the recommend icon; any other non-empty
            // label shows the hot icon instead, so exactly one badge is visible.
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


        //视频作者
        val authorLayout: LinearLayout = holder.getView(R.id.llItemStudyCourseTeacher)
        // Recycled rows still hold the children from their last bind, so without this the teacher
        // or label views would pile up on every scroll.
        authorLayout.removeAllViews()
        // classType 1 fills the row with teacher photos; every other value fills it with text
        // labels.
        if (item.classType == 1) {
            val authorList = item.tchList
            val len2 = TyDataUtils.Length(authorList)
            for (j in 0 until len2) {
                //读取头像布局
                val authorLayoutImg =
                    layoutInflater.inflate(R.layout.item_study_course_teacher, authorLayout, false)
                val tvName: RTextView = authorLayoutImg.findViewById(R.id.tvItemTeacherName)
                val tImg: RImageView = authorLayoutImg.findViewById(R.id.ivItemTeacherPhoto)
                TyDataUtils.LoadTx(tImg, authorList!![j].tchImg)
                // Both visibilities are set on each child so that a single shared layout serves as
                // a photo-only view here and as a text-only view in the label branch.
                tImg.visibility = View.VISIBLE
                tvName.visibility = View.GONE

                authorLayout.addView(authorLayoutImg)
            }
        } else {
            val authorList = TyDataUtils.StringTolist(item.classLabel)
            val len2 = TyDataUtils.Length(authorList)
            for (j in 0 until len2) {
                val author = authorList[j]
                //读取标签布局
                val authorLayoutImg =
                    layoutInflater.inflate(R.layout.item_study_course_teacher, authorLayout, false)
                val tvName: RTextView = authorLayoutImg.findViewById(R.id.tvItemTeacherName)
                val tImg: RImageView = authorLayoutImg.findViewById(R.id.ivItemTeacherPhoto)
                tvName.text = author
                tImg.visibility = View.GONE
                tvName.visibility = View.VISIBLE
                authorLayout.addView(authorLayoutImg)
            }
        }


    }
}
