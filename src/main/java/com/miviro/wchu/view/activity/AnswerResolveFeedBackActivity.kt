/*
 * Lets the user report problems with a question's answer or explanation. initOptions builds one
 * tappable TextView per fixed option; each tap toggles the option in listSelectedOptions and swaps
 * its icon. The submit button reaches submitFeedback through onClick. submitFeedback requires
 * non-blank text, then joins the ticked options and the text with "；" into one content string and
 * posts it with the stored user id. A success flag toasts and closes the screen, and a failure
 * toasts the message carried by the exception.
 */
package com.miviro.wchu.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityAnswerResolveFeedbackBinding
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.UserBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.AndroidUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.base.BaseActivity

/**
 * 答案、解析反馈
 */
class AnswerResolveFeedBackActivity : BaseActivity<ActivityAnswerResolveFeedbackBinding>() {
    private val options = arrayListOf("答案有问题", "答案与解析不相符", "有错别字", "选项有问题", "其他")
    /**
     * Ticked options in the order they were tapped; this list is what gets sent, and the row icons
     * only mirror it.
     */
    private val listSelectedOptions = arrayListOf<String>()

    override fun setLayoutViewBinding(): ActivityAnswerResolveFeedbackBinding {
        return ActivityAnswerResolveFeedbackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleBar("反馈", true, false)

        initOptions()

        // The activity is the listener, so the submit tap arrives in onClick below.
        binding.btnAnswerFeedbackSubmit.setOnClickListener(this)
    }

    private fun initOptions() {
        // Clearing the container first keeps a repeated call from adding a second set of rows.
        binding.llAnswerFeedbackOptionsContent.removeAllViews()
        for (s: String in options) {
            val tvOption = TextView(this@AnswerResolveFeedBackActivity).apply {
                text = s
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0)
                // Vertical padding and icon gap are converted from dp, so the rows keep their size
                // across screen densities.
                setPadding(0, AndroidUtils.dp2px(10f), 0, AndroidUtils.dp2px(10f))
                compoundDrawablePadding = AndroidUtils.dp2px(5f)
                // A tap on an option already in the list removes it and restores the default icon;
                // otherwise it is appended and gets the selected icon.
                setOnClickListener {
                    if (listSelectedOptions.contains(s)) {
                        listSelectedOptions.remove(s)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0)
                    } else {
                        listSelectedOptions.add(s)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select, 0, 0, 0)
                    }
                }
            }
            binding.llAnswerFeedbackOptionsContent.addView(tvOption)
        }
    }

    override fun onClick(v: View) {
        // The base class handles its own clicks first; only the submit button id is acted on here.
        super.onClick(v)

        if (v.id == R.id.btnAnswerFeedbackSubmit) {
            submitFeedback()
        }
    }

    private fun submitFeedback() {
        val feedback = binding.etAnswerFeedback.text.toString().trim()
        // The text was trimmed, so whitespace-only input also counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(feedback)) {
            "请输入反馈内容".toast()
            return
        }
        // The user id is sent with the text, so a failed lookup in preferences still posts the
        // feedback under whatever id is stored. The ticked options lead the content, which is the
        // request's only text.
        val map: MutableMap<String, Any> = mutableMapOf("content" to (listSelectedOptions + feedback).joinToString("；"), "userId" to PreferenceUtils.getInstance().userId)
        // For 有错别字 then 其他 ticked and text abc, content is 有错别字；其他；abc; with nothing ticked it is
        // just abc.
        CommonNetworkRequestUtils.getInstance().getService(APIService::class.java)
            .feedback(map)
            .compose(
                NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<UserBean>>() {
                    override fun onSuccess(data: BaseBean<UserBean>) {
                        // When the flag is false nothing is shown and the screen stays open with
                        // the input intact.
                        if (data.success) {
                            "提交成功".toast()
                            finish()
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                        // The toast shows the msg of the ResponseException that onFail receives.
                        e.msg.toast()
                    }
                })
            )
    }

    override fun onBack() {
        super.onBack()
        finish()
    }
}
