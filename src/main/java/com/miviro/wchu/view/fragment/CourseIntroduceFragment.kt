/*
 * Renders the current course's introduction HTML in a WebView, either from the shared course bean
 * when the view initialises or from text passed to setData later. Both paths run the text through
 * TyDataUtils.replace with a backslash pattern and an empty replacement. They then apply the same
 * WebView settings and wrap the result with getHtmlData before loading it as UTF-8 HTML.
 */
package com.miviro.wchu.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import com.miviro.wchu.databinding.FragmentCourseIntroduceBinding
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.base.BaseFragment

class CourseIntroduceFragment : BaseFragment<FragmentCourseIntroduceBinding>() {


    override fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCourseIntroduceBinding.inflate(inflater,container,false)

    companion object {
        fun newInstance(): CourseIntroduceFragment = CourseIntroduceFragment()
    }
    override fun initData() {
        // The course bean must already be set in TyDataUtils, because the !! throws a
        // NullPointerException if it is null.
        val data= TyDataUtils.replace(TyDataUtils.mKeMuCourseBean!!.classBrief,"\\","")
        val webSettings= binding.webViewCourseIntroduce.settings
        // File URLs get no access in both entry points, while JavaScript, DOM storage and
        // automatic image loading are switched on for the loaded brief.
        webSettings.allowUniversalAccessFromFileURLs = false

        webSettings.loadsImagesAutomatically = true // 支持自动加载图片

        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false

        webSettings.javaScriptEnabled = true // 支持js

        webSettings.loadWithOverviewMode = true // 自适应屏幕

        webSettings.domStorageEnabled = true // DOM Storage

        binding.webViewCourseIntroduce.loadDataWithBaseURL("", "" + getHtmlData(data), "text/html", "UTF-8", null)
    }
    /**
     * Does the same load as initData but takes caller-supplied text, so the introduction can be
     * replaced without touching the shared bean.
     */
    fun setData(data: String?) {
        val resultData= TyDataUtils.replace(data,"\\","")
        val webSettings= binding.webViewCourseIntroduce.settings
        webSettings.allowUniversalAccessFromFileURLs = false

        webSettings.loadsImagesAutomatically = true // 支持自动加载图片

        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false

        webSettings.javaScriptEnabled = true // 支持js

        webSettings.loadWithOverviewMode = true // 自适应屏幕

        webSettings.domStorageEnabled = true // DOM Storage

        binding.webViewCourseIntroduce.loadDataWithBaseURL("", "" + getHtmlData(resultData), "text/html", "UTF-8", null)
    }
    /**
     * Builds a full page around the fragment, with a head that adds a device-width viewport and a
     * rule scaling images down to the screen width. For "<p>Hi</p>" it returns head +
     * "<body><p>Hi</p></body></html>", and a null body is templated as the text "null".
     */
    private fun getHtmlData(bodyHTML: String?): String {
        var head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>"
        var text = "<body>"
        val end = "$bodyHTML</body></html>"
        text += end
        return head + text
    }
}
