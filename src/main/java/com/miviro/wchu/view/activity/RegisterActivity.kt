/*
 * Registers a new account from a phone number and password. initData wires the register button and
 * the two agreement links to onClick, and copies the agreement checkbox state into
 * isAgreeUserAgreement. Pressing register hides the keyboard and runs the field checks in a fixed
 * order, stopping with a toast at the first one that fails; only when all pass does doRegister
 * send the request. The field map is turned into JSON, encrypted and sent as one value, and the
 * screen closes only when the response reports success.
 */
package com.miviro.wchu.view.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityRegisterBinding
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.UserBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.AESUtils
import com.miviro.wchu.utils.ChannelUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.base.BaseActivity

class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {

    /**
     * Starts false and changes only through the checkbox listener, so registration is refused
     * until the box has been ticked.
     */
    private var isAgreeUserAgreement = false

    override fun setLayoutViewBinding(): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        initTitleBar("注册", true, false)
        binding.btnRegister.setOnClickListener(this)
        binding.includeUserAgreementRegister.tvUserAgreement.setOnClickListener(this)
        binding.includeUserAgreementRegister.tvUserPrivacy.setOnClickListener(this)

        binding.includeUserAgreementRegister.cbUserAgreement.setOnCheckedChangeListener { _, isChecked ->
            isAgreeUserAgreement = isChecked
        }
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.btnRegister -> register()

            R.id.tvUserAgreement -> {
                // Both agreement links open the same web view screen and differ only in the page
                // passed under the "webViewUrl" extra.
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("webViewUrl", "https://terms.example/wchu/fwxy.html")
                startActivity(intent)
            }

            R.id.tvUserPrivacy -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("webViewUrl", "https://terms.example/wchu/ysxy.html")
                startActivity(intent)
            }
            else -> {}
        }
    }

    private fun hideKeyboard(context: Activity) {
        val inputManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's window token belongs to the whole activity window, so the focused field
        // does not have to be found first.
        inputManager.hideSoftInputFromWindow(
            context.window.decorView.windowToken,
            0
        )
    }

    private fun register() {
        hideKeyboard(this)

        val phone = binding.etRegisterPhone.text.toString()
        // Only the length is checked: a 10-character entry is rejected, while any 11-character
        // text passes.
        if (TextUtils.isEmpty(phone) || phone.length != 11) {
            "请输入正确的手机号".toast()
            return
        }

        val password = binding.etRegisterPassword.text.toString()
        // Both password fields must be 6 to 18 characters inclusive; a 5-character entry fails
        // here before the two fields are compared.
        if (TextUtils.isEmpty(password) || password.length < 6 || password.length > 18) {
            "请输入6-18位的密码".toast()
            return
        }

        val surePassword = binding.etRegisterSurePassword.text.toString()
        if (TextUtils.isEmpty(surePassword) || surePassword.length < 6 || surePassword.length > 18) {
            "请输入6-18位的密码".toast()
            return
        }

        // The passwords are compared only after both lengths pass, so the mismatch message appears
        // only for two passwords of valid length.
        if (!TextUtils.equals(password, surePassword)) {
            "两次输入的密码不一致".toast()
            return
        }

        // The agreement check comes last, so field errors are reported before a missing consent.
        if (!isAgreeUserAgreement) {
            "请先勾用户协议和隐私政策".toast()
            return
        }

        doRegister()
    }

    private fun doRegister() {
        // The values are read again from the views instead of being passed in from register, which
        // already checked the same text.
        val phone = binding.etRegisterPhone.text.toString()
        val password = binding.etRegisterPassword.text.toString()

        val map: MutableMap<String, String> = mutableMapOf(
            "userName" to phone,
            "password" to password,
            "appCode" to "wchu",
            "versionNo" to "wchu_v1.0.0",
            "channelNo" to ChannelUtils.getChannel(this),
            "plfTag" to "ard"
        )
        // The whole map, password included, is serialized by Gson and encrypted into one string,
        // which becomes the only "datas" field of the request.
        val encryptData = AESUtils.encrypt(Gson().toJson(map))

        val map1 = HashMap<String, String>()
        map1["datas"] = encryptData

        NetworkRequestUtils
            .getInstance()
            .getService(APIService::class.java)
            .registerEpt(map1)
            .compose<BaseBean<UserBean>>(
                NetworkRequestUtils.getInstance()
                    .schedulersTransform(object : BaseObserver<BaseBean<UserBean>>() {
                        override fun onSuccess(data: BaseBean<UserBean>?) {
                            // A null body, or a body with success false, ends the call with no
                            // message, and the screen stays open.
                            if (data != null && data.success) {
                                "注册成功".toast()
                                finish()
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            // Failures show the exception's message as a toast and leave the form
                            // as it was filled in.
                            e.msg.toast()
                        }
                    })
            )
    }

    private fun doRegister_old() {
        val phone = binding.etRegisterPhone.text.toString()
        val password = binding.etRegisterPassword.text.toString()

        // Sends the same fields without plfTag, as a plain map to register rather than encrypted
        // through registerEpt.
        val map: MutableMap<String, String> = mutableMapOf(
            "userName" to phone,
            "password" to password,
            "appCode" to "wchu",
            "versionNo" to "wchu_v1.0.0",
            "channelNo" to ChannelUtils.getChannel(this)
        )

        NetworkRequestUtils
            .getInstance()
            .getService(APIService::class.java)
            .register(map)
            .compose<BaseBean<UserBean>>(
                NetworkRequestUtils.getInstance()
                    .schedulersTransform(object : BaseObserver<BaseBean<UserBean>>() {
                        override fun onSuccess(data: BaseBean<UserBean>?) {
                            if (data != null && data.success) {
                                "注册成功".toast()
                                finish()
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            e.msg.toast()
                        }
                    })
            )
    }

}
