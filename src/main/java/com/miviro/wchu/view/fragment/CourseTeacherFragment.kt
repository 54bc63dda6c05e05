/*
 * Fills a vertical container with one inflated row per teacher from the shared
 * TyDataUtils.mKeMuCourseBean.tchList. initData just calls setData, which clears the container
 * first, so calling it again replaces the rows instead of appending to them.
 */
package com.miviro.wchu.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.ruffian.library.widget.RImageView
import com.miviro.wchu.R
import com.miviro.wchu.databinding.FragmentCourseTeacherBinding
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.base.BaseFragment

class CourseTeacherFragment : BaseFragment<FragmentCourseTeacherBinding>(){

    override fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCourseTeacherBinding {
        return FragmentCourseTeacherBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(): CourseTeacherFragment {
            val fragment = CourseTeacherFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        setData()
    }

    fun setData() {
        // Throws NullPointerException if tchList is null; an empty list leaves the container
        // blank.
        val tchList = TyDataUtils.mKeMuCourseBean.tchList!!
        binding.llCourseTeacherContent.removeAllViews()
        for(i in tchList.indices){
            // Inflated with the container as parent for layout params but not attached, so the
            // addView call below adds each row exactly once.
            var view=layoutInflater.inflate(R.layout.item_course_detail_teacher_list,binding.llCourseTeacherContent,false)
            // Each row gets a photo, name, sort direction and brief; in the brief, the
            // two-character sequence backslash-n is passed to TyDataUtils.replace with a real
            // newline.
            TyDataUtils.LoadTx(view.findViewById<RImageView>(R.id.ivItemCourseTeacherPhoto),tchList.get(i).tchImg)
            (view.findViewById(R.id.tvItemCourseTeacherName) as TextView).setText(tchList.get(i).tchName)
            (view.findViewById(R.id.tvItemCourseTeacherNamesort) as TextView).setText(tchList.get(i).sortDirection)
            (view.findViewById(R.id.tvItemCourseTeacherIntroduce) as TextView).setText(TyDataUtils.replace(tchList.get(i).tchBrief,"\\n","\n"))
            binding.llCourseTeacherContent.addView(view)
        }
    }
}
