/*
 * Collects free-text feedback, trims it, and refuses empty input with a toast. Otherwise it posts
 * the content and the stored userId to the feedback endpoint. The service comes from
 * CommonNetworkRequestUtils while the scheduler transform comes from NetworkRequestUtils. A
 * successful response shows a toast and closes the screen.
 */
package com.miviro.wchu.view.activity

import android.text.TextUtils
import com.miviro.wchu.databinding.ActivityFeedbackBinding
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.UserBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.base.BaseActivity

/**
 *意见反馈
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    override fun setLayoutViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleBar("意见反馈", true, false)
        binding.btnFeedbackSubmit.setOnClickListener({
            submitFeedback()
        })

    }

    /**
     * 提交意见反馈
     */
    private fun submitFeedback() {
        // Trimming first means input made only of whitespace counts as empty and is never sent.
        val content = binding.etFeedback.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            toast("请输入评论问题详情")

            return
        }
        // Values are typed Any, so userId is sent with whatever type PreferenceUtils returns, not
        // converted to a string.
        val infoMap = mutableMapOf<String, Any>()
        infoMap["content"] = content
        infoMap["userId"] = PreferenceUtils.getInstance().userId
        CommonNetworkRequestUtils.getInstance().getService(APIService::class.java)
            .feedback(infoMap)
            .compose(NetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<BaseBean<UserBean?>>() {
                    // The screen closes only when success is true; otherwise it stays open with no
                    // message.
                    override fun onSuccess(data: BaseBean<UserBean?>) {
                        data.apply {
                            if (success) {
                                toast("提交成功")
                                finish()
                            }
                        }
                    }

                    // Request or server errors are toasted and the typed text is kept for another
                    // attempt.
                    override fun onFail(e: HandleHttpException.ResponseException) {
                        toast(e.msg)
                    }
                })
            )
    }
    override fun onBack() {
        super.onBack()
        finish()
    }
}
