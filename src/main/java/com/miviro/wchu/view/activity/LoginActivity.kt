/*
 * Runs the phone-and-password login screen: it checks the input, sends an AES-encrypted JSON
 * payload to the login endpoint and, on success, stores the session and VIP state before closing.
 * Control flows from initData, which wires the listeners, to onClick, then login() for validation,
 * doLogin() for the request and its success callback. The success callback writes PreferenceUtils
 * and LoginSingleton, calls gotoPage() and then finishes. The only mutable field,
 * isAgreeUserAgreement, is written by the checkbox listener and read by login(), so the agreement
 * must be ticked before a request is sent.
 */
package com.miviro.wchu.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityLoginBinding
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.UserBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.AESUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.helper.LoginSingleton
import java.util.HashMap

//登陆页面
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Starts false, so login is blocked until the user ticks the agreement checkbox. The checkbox
     * listener is its only writer.
     */
    private var isAgreeUserAgreement = false

    override fun setLayoutViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        //初始化titlebar
        initTitleBar("登录", true, false, "注册")

        // The activity is the listener for the button and both agreement links, and onClick tells
        // them apart by view id.
        binding.btnLogin.setOnClickListener(this)

        //初始化用户协议
        binding.includeUserAgreementLogin.cbUserAgreement.apply {
            // The checkbox is made visible here, and its listener keeps isAgreeUserAgreement in
            // sync with every toggle.
            visibility = View.VISIBLE
            setOnCheckedChangeListener { _, isChecked ->
                isAgreeUserAgreement = isChecked
            }
        }
        binding.includeUserAgreementLogin.tvUserAgreement.setOnClickListener(this)
        binding.includeUserAgreementLogin.tvUserPrivacy.setOnClickListener(this)
    }

    /**
     * The end title of the title bar ("注册") opens registration without finishing this screen, so
     * Back returns to login.
     */
    override fun doClickTitleBarEndTitle() {
        super.doClickTitleBarEndTitle()
        //跳转到注册页面
        startActivity(Intent(this,RegisterActivity::class.java))
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(context: Activity) {
        // Uses the decor view's window token, so the keyboard closes no matter which input field
        // has focus.
        val inputMethodManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // 隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(context.window.decorView.windowToken, 0)
    }

    /**
     * The base handling runs first, then the view id is routed. Ids not listed here do nothing.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            // 登录
            R.id.btnLogin -> {
                login()
            }
            //用户协议
            R.id.tvUserAgreement->{
                val webViewIntent = Intent(this, WebViewActivity::class.java)
                webViewIntent.putExtra("webViewUrl","https://agreement.example/wchu/fwxy.html")
                startActivity(webViewIntent)
            }
            //隐私政策
            R.id.tvUserPrivacy->{
                val webViewIntent = Intent(this, WebViewActivity::class.java)
                webViewIntent.putExtra("webViewUrl","https://agreement.example/wchu/ysxy.html")
                startActivity(webViewIntent)
            }
        }
    }

    /**
     * 登录
     */
    private fun login(){
        // The checks run in order (phone, password, agreement). The first one that fails shows its
        // toast and returns, so only one message appears per tap.
        hideKeyboard(this)

        //手机号控制
        val phone = binding.etLoginPhone.text.toString()
        // Only the length is checked, not whether the characters are digits. A 10-character entry
        // is rejected and any 11-character entry passes.
        if (TextUtils.isEmpty(phone) || phone.length != 11) {
            toast("请输入正确的手机号")
            return
        }
        //密码控制
        val password = binding.etLoginPassword.text.toString()
        // The bounds are inclusive: a 5-character password is rejected, while 6 and 18 characters
        // are accepted.
        if (TextUtils.isEmpty(password) || password.length < 6 || password.length > 18) {
            toast("请输入6-18位的密码")
            return
        }

        //协议控制
        if (!isAgreeUserAgreement) {
            toast("请先勾用户协议和隐私政策")
            return
        }

        //请求登录接口
        doLogin()
    }


    /**
     *请求登陆接口
     */
    private fun doLogin(){
        // Re-reads the fields instead of taking them from login(), which calls this method right
        // after validating the same values.
        val phone = binding.etLoginPhone.text.toString()
        val password = binding.etLoginPassword.text.toString()
        val hashMap = mutableMapOf(
            "userName" to phone,
            "password" to password,
            "appCode" to "wchu",
            "plfTag" to "ard"
        )
        // The four-field map is turned into JSON by Gson and then encrypted with AESUtils.
        val aesData = AESUtils.encrypt(Gson().toJson(hashMap))
        //加密后的数据放在datas字段中提交
        val params = HashMap<String, String>()
        // The server receives only the encrypted string under the key "datas".
        params["datas"] = aesData

        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .loginEpt(params)
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<UserBean>>() {
                override fun onSuccess(data: BaseBean<UserBean>?) {
                    // A response is acted on only when success is true. A non-null response with
                    // success false changes nothing and shows no message.
                    if (data != null && data.success) {
                        toast("登录成功")
                        // The typed phone overwrites the phone field of the returned user before
                        // it is handed to LoginSingleton.
                        val user = data.data
                        //设置手机号
                        user.phone = phone

                        //设置登陆成功数据
                        PreferenceUtils.getInstance().isLogin = true
                        //数据持久化存储
                        PreferenceUtils.getInstance().loginUserId = user.id
                        // LoginSingleton receives the user after isLogin and loginUserId are
                        // saved, but before the token and VIP fields are written.
                        LoginSingleton.getInstance().loginSuccess(user)

                        //设置登陆数据
                        PreferenceUtils.getInstance().userName = phone
                        PreferenceUtils.getInstance().loginToken = user.token

                        // Cleared after every successful login.
                        PreferenceUtils.getInstance().isFirstLogin = false

                        //设置vip数据
                        PreferenceUtils.getInstance().isVip = user.isVip
                        // The VIP fields must be saved before gotoPage() runs, because gotoPage()
                        // reads isVip.
                        PreferenceUtils.getInstance().vipId = user.typeCode
                        PreferenceUtils.getInstance().vipDueDateStr = user.vipDueDateStr

                        //跳转
                        gotoPage()
                        //退出
                        finish()
                    }
                }

                // Shows the failure message. The fields are left filled in so the user can retry.
                override fun onFail(e: HandleHttpException.ResponseException) {
                    toast(e.msg)
                }

            }))
    }

    /**
     *请求登陆接口
     */
    private fun doLogin_old(){
        // Sends the plain map (no encryption, no "plfTag") to login(). Its success path matches
        // doLogin(), except that it closes through onBack(), which also ends with finish().
        val phone = binding.etLoginPhone.text.toString()
        val password = binding.etLoginPassword.text.toString()
        val hashMap = mutableMapOf(
            "userName" to phone,
            "password" to password,
            "appCode" to "wchu"
        )

        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .login(hashMap)
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<UserBean>>() {
                override fun onSuccess(data: BaseBean<UserBean>?) {
                    if (data != null && data.success) {
                        toast("登录成功")
                        val user = data.data
                        //设置手机号
                        user.phone = phone

                        //设置登陆成功数据
                        PreferenceUtils.getInstance().isLogin = true
                        //数据持久化存储
                        PreferenceUtils.getInstance().loginUserId = user.id
                        LoginSingleton.getInstance().loginSuccess(user)

                        //设置登陆数据
                        PreferenceUtils.getInstance().userName = phone
                        PreferenceUtils.getInstance().loginToken = user.token

                        PreferenceUtils.getInstance().isFirstLogin = false

                        //设置vip数据
                        PreferenceUtils.getInstance().isVip = user.isVip
                        PreferenceUtils.getInstance().vipId = user.typeCode
                        PreferenceUtils.getInstance().vipDueDateStr = user.vipDueDateStr

                        //跳转
                        gotoPage()
                        //退出
                        onBack()
                    }
                }

                override fun onFail(e: HandleHttpException.ResponseException) {
                    toast(e.msg)
                }

            }))
    }

    fun gotoPage(){
        // Opens MemberCenterActivity only when loginFlow equals "questionLogin" and isVip is
        // false. For example, a non-VIP user in that flow is sent to the member center, while a
        // VIP user or any other flow gets no navigation. Either way the caller then finishes this
        // screen.
        if(PreferenceUtils.getInstance().loginFlow == "questionLogin" && !PreferenceUtils.getInstance().isVip){
            //问题登陆 且 非会员身份 -> 跳转到会员中心
            startActivity(
                Intent(this, MemberCenterActivity::class.java),
            )
        }
    }

    /**
     * The base back handling runs, then this screen closes.
     */
    override fun onBack(){
        super.onBack()

        //退出
        finish()
    }

    companion object{
        /**
         * Lets other screens open login with no extras.
         */
        fun skipToLoginActivityPage(c: Context){
            c.startActivity(Intent(c,LoginActivity::class.java))
        }
    }

}
