/*
 * Shows the course handout entry. Its label reads the handout name plus TyDataUtils.SunEndX of the
 * URL, or "无" when no URL is set, and tapping the row hands the URL to TyDataUtils.nexturl.
 */
package com.miviro.wchu.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.miviro.wchu.databinding.FragmentCourseTeacherBinding
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.base.BaseFragment

class CourseJyFragment : BaseFragment<FragmentCourseTeacherBinding>() {

    override fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCourseTeacherBinding.inflate(inflater, container, false)

    companion object {
        // Holds the last instance built by newInstance and is replaced on each call.
        var fragment: CourseJyFragment? = null
        fun newInstance(): CourseJyFragment {
            fragment = CourseJyFragment()
            val arguments = Bundle()
            fragment?.arguments = arguments
            return fragment!!
        }
    }

    override fun initData() {
        binding.llCourseTeacherContent.setOnClickListener {
            if (TyDataUtils.isNotNull(TyDataUtils.handoutUrl)) {
                TyDataUtils.nexturl("" + TyDataUtils.handoutUrl)
            }
        }
        setData()
    }

     /**
      * Reads only TyDataUtils state, so it can be called again to refresh the label after the
      * handout changes.
      */
     fun setData() {
        if (TyDataUtils.isNull(TyDataUtils.handoutUrl)) {
            binding.nameTv.setText("无")
        } else {
            binding.nameTv.setText(TyDataUtils.handoutUrlname + TyDataUtils.SunEndX(TyDataUtils.handoutUrl))
        }
    }

}
