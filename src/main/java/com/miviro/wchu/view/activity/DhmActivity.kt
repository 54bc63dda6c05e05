/*
 * Lets a logged-in user redeem a code typed into a text field by sending it to the exChangeVerify
 * endpoint, together with exType and classId from the launching intent. initData reads those two
 * extras and makes the activity the button's click listener. A click goes through onClick to
 * login, which checks login state and input length, then to doLogin, which builds the request. On
 * success, loadUserInfo refreshes the stored VIP state, a "vdo" exType also posts an event, and
 * Pop shows the server message, whose confirm closes the screen.
 */
package com.miviro.wchu.view.activity

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityDhmBinding
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.UserBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.utils.eventutil.EventMsg
import com.miviro.wchu.utils.eventutil.EventUtils
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.widget.dialog.Sure3Dialog

/**
 *兑换码
 */
class DhmActivity : BaseActivity<ActivityDhmBinding>() {

    /**
     * Read in initData and sent by doLogin, so initData must run before any click can reach the
     * request.
     */
    private var exType = ""
    private var classId = ""

    override fun setLayoutViewBinding(): ActivityDhmBinding {
        return ActivityDhmBinding.inflate(LayoutInflater.from(this@DhmActivity))
    }

    override fun initData() {
        initTitleBar("兑换码", true, false, "")
        val extras = intent.extras
        exType = TyDataUtils.getString(extras, "exType")
        // When TyDataUtils.isNull reports the extra empty, the type falls back to "qst" so the
        // request always carries a type; classId gets no such default.
        if (TyDataUtils.isNull(exType))
            exType = "qst"
        classId = TyDataUtils.getString(extras, "classId")
        // The activity itself handles the click, and onClick dispatches by view id.
        binding.btnLogin.setOnClickListener(this)

    }


    /**
     * Uses the decor view's window token, so the keyboard closes whichever field holds focus; flag
     * 0 adds no extra hide conditions.
     */
    private fun hideKeyboard(context: Activity) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            context.window.decorView.windowToken,
            0
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnLogin -> {
                login()
            }
        }

    }

    private fun login() {
        hideKeyboard(this@DhmActivity)
        // Guests are stopped here with the DlDialog prompt, before any input check or network
        // call.
        if (!PreferenceUtils.getInstance().isLogin) {
            TyDataUtils.getinit().DlDialog(
                this@DhmActivity,
                "您当前为游客登录",
                "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册"
            )
            return
        }
        val exCode = binding.daDhmEt.text.toString()
        // Entries shorter than 10 by TyDataUtils.Length are rejected locally; for example, a
        // 9-character code only shows the toast and never reaches the server.
        if (TyDataUtils.Length(exCode) < 10) {
            toast("请输入兑换码")
            return
        }
        doLogin(exCode)


    }

    /**
     * 验证兑换码
     */
    private fun doLogin(exCode: String) {
        // Every value is sent as a string, so the numeric userId is converted through the
        // template.
        val map = HashMap<String, String>()
        map["appCode"] = "wchu"
        map["versionNo"] = NetworkRequestUtils.getInstance().networkRequestInfo.version
        map["userId"] = "${PreferenceUtils.getInstance().userId}"
        map["exCode"] = exCode
        map["exType"] = exType
        map["classId"] = classId

        // onSuccess acts only on a non-null body whose success flag is true; a body with success
        // false gets no feedback on screen.
        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .exChangeVerify(map)
            .compose(NetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<BaseBean<Any?>>() {
                    override fun onSuccess(t: BaseBean<Any?>?) {
                        t?.apply {
                            if (success) {
                                loadUserInfo()
                                // Only exType "vdo" posts this event, with "CourseDetailActivity"
                                // in both fields.
                                if (TyDataUtils.Fairly(exType,"vdo")){
                                    EventUtils.getDefault().forward(EventMsg("CourseDetailActivity", "CourseDetailActivity"))
                                }
                                Pop(message)

                            }
                        }
                    }

                    // Request or server errors are shown as a toast, and the screen stays open for
                    // another try.
                    override fun onFail(e: HandleHttpException.ResponseException) {
                        toast(e.msg)
                    }
                })
            )
    }

    /**
     * 更新用户信息
     */
    private fun loadUserInfo() {
        // Only isVip and vipDueDateStr are copied into PreferenceUtils; failures are ignored and
        // null data leaves the stored values as they were. This runs alongside Pop, so the values
        // may change after the dialog appears.
        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .findById()
            .compose(NetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<BaseBean<UserBean>>() {
                    override fun onFail(e: HandleHttpException.ResponseException?) {
                    }

                    override fun onSuccess(t: BaseBean<UserBean>?) {
                        t?.let {
                            val it = t.data
                            if (it != null) {
                                PreferenceUtils.getInstance().isVip = it.isVip
                                PreferenceUtils.getInstance().vipDueDateStr = it.vipDueDateStr
                            }
                        }
                    }

                })
            )
    }

    /**
     * Confirming dismisses the dialog and calls onBack, which finishes the activity; cancelling
     * only dismisses it, so the user stays on this screen.
     */
    fun Pop(data:String){
        var dialog=Sure3Dialog.create(this,"提示","" + data,"确定", 1)
        dialog.setListener(object : ACommonConfirmMode(){
            override fun onConfirm() {
                super.onConfirm()
                dialog.dismiss()
                onBack()
            }

            override fun onCancel() {
                super.onCancel()
                dialog.dismiss()
            }
        })

    }

    /**
     * Finishing after the base handling makes back navigation close this screen.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }
}
