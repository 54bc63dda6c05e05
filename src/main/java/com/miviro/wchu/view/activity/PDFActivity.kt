/*
 * Loads a URL passed in the intent extras into a WebView under a fixed title. JavaScript is
 * enabled, but pages loaded from file URLs are barred from reading other files or other origins.
 */
package com.miviro.wchu.view.activity

import android.view.LayoutInflater
import android.webkit.WebSettings
import com.miviro.wchu.databinding.ActivityPdfWebBinding
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.base.BaseActivity

/**
 * 展示pdf  (网页)
 */
class PDFActivity : BaseActivity<ActivityPdfWebBinding>() {

    private var url: String = ""

    override fun setLayoutViewBinding(): ActivityPdfWebBinding  = ActivityPdfWebBinding.inflate(
        LayoutInflater.from(
            this
        )
    )

    override fun initData() {
        initTitleBar("兑换码", true, false, "")
        url = TyDataUtils.getString(intent.extras, "url")
        val webSit: WebSettings = binding.webView.getSettings()
        webSit.javaScriptEnabled = true
        webSit.allowFileAccessFromFileURLs = false
        webSit.allowUniversalAccessFromFileURLs = false
        binding.webView.loadUrl(url)

    }


    /**
     * Finishing on back closes the screen rather than stepping back through the WebView's history.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }

}
