/*
 * Shows a pending order passed in through the launching intent and lets the user pay it with
 * WeChat Pay or Alipay. initData reads the order type and OrderBean extras, fills the views and
 * registers for events, while the radio group sets defaultPaymentType, which performPay reads to
 * pick a path. Both paths first send the order number, the app code "wchu" and the client version
 * to the backend for payment parameters, then hand those to the matching SDK. An Alipay result
 * comes back through handler on the main thread, and a WeChat result arrives as an event in
 * update. Both end in paySuc, which sets the activity result and finishes.
 */
package com.miviro.wchu.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.miviro.wchu.R
import com.miviro.wchu.alipay.PayResult
import com.miviro.wchu.databinding.ActivityWaitToPaymentOrderBinding
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.OrderBean
import com.miviro.wchu.network.entity.UserBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.utils.eventutil.EventMsg
import com.miviro.wchu.utils.eventutil.EventUtils
import com.miviro.wchu.utils.eventutil.Observers
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.base.BaseActivity
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * 待支付订单页面
 */
class WaitToPaymentOrderActivity : BaseActivity<ActivityWaitToPaymentOrderBinding>(),
    RadioGroup.OnCheckedChangeListener, Observers {

    /**订单—默认购买类型*/
    private var defaultOrderType: Int = 2

    /**默认支付方式  1：微信支付 2 ：支付宝支付*/
    private var defaultPaymentType: Int = 2

    /**
     * Filled from the order in initData and put on the clipboard by the copy button; it keeps its
     * initial value when no order extra was passed.
     */
    private var orderNo: String = ""

    /**
     * Set only from the launch intent; while null, both payment paths do nothing and the views
     * keep their layout contents.
     */
    private var order: OrderBean? = null

    override fun setLayoutViewBinding(): ActivityWaitToPaymentOrderBinding {
        return ActivityWaitToPaymentOrderBinding.inflate(layoutInflater)
    }

    /**
     * @description 功能描述: 初始化数据
     */
    override fun initData() {
        // Registered here and unregistered in onDestroy, so update can receive the WeChat payment
        // event only while this page exists.
        EventUtils.getDefault().register(this)
        initTitleBar("待支付订单", true, false)
        initListener()
        // The extra falls back to 1 when absent, replacing the field's initial 2; type 2 shows a
        // fixed image, other types load orderIcon, and type 3 changes what paySuc does.
        defaultOrderType = intent.getIntExtra(KEY_ORDER_TYPE, 1)
        val orderData = intent.getSerializableExtra(KEY_ORDER_BEAN_DATA)
        if (null != orderData) {
            // The cast relies on the extra being an OrderBean, as skipToWaitToPaymentOrderPage
            // puts it.
            order = orderData as OrderBean
        }
        order?.let {
            orderNo = it.orderNo
            if (defaultOrderType == 2) {
                binding.ivWaitToPaymentOrderCourseImg.setImageResource(R.mipmap.order_picture)
            } else {
                Glide.with(this).load(it.orderIcon).into(binding.ivWaitToPaymentOrderCourseImg)
            }
            binding.tvWaitToPaymentOrderCourseName.text = it.orderTitle
            binding.tvWaitToPaymentOrderCoursePrice.text = "￥${it.amount}"
            binding.tvWaitToPaymentOrderNumber.text = "订单编号：${it.orderNo}"
            binding.tvWaitToPaymentOrderTime.text = "订单时间：${it.orderDate}"
            binding.tvWaitToPaymentOrderName.text = "订单名称：${it.orderTitle}"
            binding.tvWaitToPaymentOrderPrice.text = "订单金额：￥${it.amount}"
            // The validity row is hidden when vipMonth is empty or "0"; for "12" it shows
            // "订单有效期：12月". The text is still set when the row is hidden.
            binding.tvWaitToPaymentOrderValidTime.visibility =
                if (TextUtils.isEmpty(it.vipMonth) || TextUtils.equals("0", it.vipMonth))
                    View.GONE else View.VISIBLE
            binding.tvWaitToPaymentOrderValidTime.text = "订单有效期：${it.vipMonth}月"
            binding.tvWaitToPaymentPaySure.text = "确定支付￥${it.amount}"
        }
    }

    /**处理支付宝支付结果*/
    private val handler: Handler = object : Handler() {
        // Only what == 1 is handled, which payByAlipay posts from its worker thread with the payV2
        // result map in obj.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    val result = "result===: ${msg.obj}"
                    LogUtils.logInfo("cd==${result}")
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo: String = payResult.result
                    val resultStatus: String = payResult.resultStatus
                    // "9000" is treated as success: user VIP data is refreshed and paySuc leaves
                    // the page. "6001" is shown as a cancel, and any other status as a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        loadUserInfo()
                        toast("支付成功")
                        paySuc()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        toast("取消支付")
                    } else {
                        toast("支付失败")
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The ids are checked one after another; each view gets this listener in initListener.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tvWaitToPaymentPaySurerl) {
            performPay()
        }
        if (v.id == R.id.tvWaitToPaymentPayContactService) {
            startActivity(Intent(this, ContactServiceActivity::class.java))
        }
        if (v.id == R.id.tvWaitToPaymentOrderCopyOrderNumber) {
            //复制订单号
            val clipboardManager: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clipboard receives orderNo as plain text under the label "Label".
            val clipData = ClipData.newPlainText("Label", orderNo)
            clipboardManager.setPrimaryClip(clipData)
            toast("复制成功")
        }
    }

    /**
     * 执行支付
     */
    private fun performPay() {
        // Any value other than 1 goes to Alipay, so Alipay is used until the user picks WeChat in
        // the radio group.
        if (defaultPaymentType == 1) {
            doWeiXinPay()
        } else {
            doZhiFuBaoPay()
        }
    }

    /**
     * 微信支付
     */
    private fun doWeiXinPay() {
        order?.let {
            // The response body is read as raw text and parsed with JSONObject, so the "success"
            // flag and "message" are checked here rather than by a typed bean.
            NetworkRequestUtils.getInstance()
                .getService(APIService::class.java)
                .performWXPayment(
                    it.orderNo,
                    "wchu",
                    NetworkRequestUtils.getInstance().getNetworkRequestInfo().version
                )
                .compose(NetworkRequestUtils.getInstance()
                    .schedulersTransform(object : BaseObserver<ResponseBody>() {
                        override fun onSuccess(data: ResponseBody) {
                            val result = data.string()
                            val response = JSONObject(result)
                            // When "success" is false the server's "message" is shown and no
                            // payment starts.
                            if (response.optBoolean("success")) {
                                performWeiXinPayment(response)
                            } else {
                                toast(response.optString("message"))
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException?) {
                            e?.let {
                                toast(it.msg)
                            }
                        }
                    }))
        }
    }

    /**
     * 执行微信支付
     */
    private fun performWeiXinPayment(response: JSONObject) {
        // Expects a "data" object with the WeChat prepay fields; without it nothing happens, and
        // any missing field becomes an empty string through optString.
        val json = response.optJSONObject("data")
        json?.let {
            val app_id = "YOUR_WX_APP_ID"
            val api: IWXAPI = WXAPIFactory.createWXAPI(this, app_id)

            val req = PayReq()
            req.appId = app_id
            req.partnerId = json.optString("partnerid")
            req.prepayId = json.optString("prepayid")
            req.packageValue = json.optString("package")
            req.nonceStr = json.optString("noncestr")
            req.timeStamp = json.optString("timestamp")
            req.sign = json.optString("sign")
            LogUtils.logInfo("data:$it")
            // sendReq's boolean only tells whether the request was handed to WeChat; success is
            // acted on only in update, on an event from "WxPay".
            LogUtils.logInfo("sendReq:${api.sendReq(req)}")
        }
    }

    /**
     * 支付宝支付
     */
    private fun doZhiFuBaoPay() {
        order?.let {
            // The same three values as the WeChat path, sent here as a map.
            val map = hashMapOf<String, String>()
            map["orderNo"] = it.orderNo
            map["appCode"] = "wchu"
            val versionNo = NetworkRequestUtils.getInstance().getNetworkRequestInfo().version
            map["versionNo"] = versionNo
            NetworkRequestUtils.getInstance()
                .getService(APIService::class.java)
                .performAliPayment(map)
                .compose(NetworkRequestUtils.getInstance().schedulersTransform(object :
                    BaseObserver<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        val result = data.string()
                        val response = JSONObject(result)
                        // As in the WeChat path, a false "success" shows the server's "message"
                        // instead of starting payment.
                        if (response.optBoolean("success")) {
                            performAliPayment(response)
                        } else {
                            toast(message = response.optString("message"))
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException?) {
                        e?.let {
                            toast(it.msg)
                        }
                    }

                }))
        }
    }

    /**
     * 执行支付宝支付
     */
    private fun performAliPayment(response: JSONObject) {
        val json = response.optJSONObject("data")
        json?.let {
            // alipayInfo is the order string passed unchanged to the Alipay SDK; optString does
            // not return null, so the !! below does not throw.
            val alipayInfo = it.optString("alipayInfo")
            payByAlipay(alipayInfo!!)
        }
    }

    /**
     * 获取用户信息，并且保存到本地
     */
    private fun loadUserInfo() {
        val map = hashMapOf<String, String>()
        map["appCode"] = "wchu"
        val versionNo = NetworkRequestUtils.getInstance().getNetworkRequestInfo().version
        map["versionNo"] = versionNo
        // Fetches the current user and stores the VIP flag and VIP due date in PreferenceUtils; a
        // failure only shows a toast.
        NetworkRequestUtils.getInstance().getService(APIService::class.java).findById()
            .compose(NetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<BaseBean<UserBean>>() {
                    override fun onSuccess(data: BaseBean<UserBean>?) {
                        if (data != null && data.success) {
                            val user = data.data
                            PreferenceUtils.getInstance().setVip(user.isVip)
                            PreferenceUtils.getInstance().setVipDueDateStr(user.vipDueDateStr)
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                        toast(e.msg)
                    }

                }))
    }

    /**
     * 支付宝支付
     * @param orderInfo 分装订单等数据信息
     */
    private fun payByAlipay(orderInfo: String) {
        val payRunnable = Runnable {
            // payV2 blocks until the Alipay flow ends, which is why this runs on a new thread;
            // true asks the SDK to show its loading view.
            val payTask = PayTask(this)
            val result = payTask.payV2(orderInfo, true)
            LogUtils.logInfo(" cd=result==${result}")
            val msg = Message()
            msg.what = 1
            msg.obj = result;
            // Posting to handler moves the result back to the thread that created it, so the
            // toasts and finish in the success path run there.
            handler.sendMessage(msg)

        }
        // A new thread is started on every pay tap, and each one posts its own result.
        Thread(payRunnable).start()
    }

    /***
     * 初始化监听器
     */
    private fun initListener() {
        binding.tvWaitToPaymentPaySurerl.setOnClickListener(this)
        binding.tvWaitToPaymentPayContactService.setOnClickListener(this)
        binding.tvWaitToPaymentOrderCopyOrderNumber.setOnClickListener(this)
        binding.rgWaitToPaymentPayType.setOnCheckedChangeListener(this)

    }

    /**
     * After the base handling the page is always closed.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventUtils.getDefault().unregister(this)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The selection sets defaultPaymentType and moves the select mark to the end drawable of
        // the chosen option; tapping WeChat sets 1 and clears the mark from Alipay.
        when (checkedId) {
            R.id.rbWaitToPaymentPayTypeWeiXin -> {
                defaultPaymentType = 1
                binding.rbWaitToPaymentPayTypeWeiXin.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.wei_xin, 0, R.mipmap.select, 0
                )
                binding.rbWaitToPaymentPayTypeZhiFuBao.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.zhi_fu_bao, 0, 0, 0
                )
            }
            R.id.rbWaitToPaymentPayTypeZhiFuBao -> {
                defaultPaymentType = 2
                binding.rbWaitToPaymentPayTypeWeiXin.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.wei_xin, 0, 0, 0
                )
                binding.rbWaitToPaymentPayTypeZhiFuBao.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.zhi_fu_bao, 0, R.mipmap.select, 0
                )
            }
            else -> {

            }
        }
    }

    /**
     * 支付成功
     */
    fun paySuc() {
        // For type 3 an event addressed to CourseDetailActivity is forwarded before finishing; for
        // every other type MainActivity is started after finish.
        if (defaultOrderType == 3) {
            EventUtils.getDefault()
                .forward(EventMsg("CourseDetailActivity", "CourseDetailActivity"))
        }
        // A caller that launched this page through a result launcher gets RESULT_OK with this flag
        // set to true.
        setResult(RESULT_OK, Intent().putExtra(KEY_ORDER_PAYMENT_RESULT_FLAG, true))
        this.finish()
        if (defaultOrderType != 3) {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun update(obj: Any?) {
        // The cast expects every event to be an EventMsg; only one whose from value matches
        // "WxPay" in TyDataUtils.Fairly triggers paySuc.
        val msg = obj as EventMsg
        if (TyDataUtils.Fairly(msg.from, "WxPay")) {
            paySuc()
        }
    }


    companion object {

        /**
         * Intent extra keys read in initData and written by skipToWaitToPaymentOrderPage; they
         * must match on both sides.
         */
        const val KEY_ORDER_TYPE = "orderType"

        const val KEY_ORDER_BEAN_DATA = "orderData"

        const val KEY_TYPE = "type"

        /**
         * Key of the boolean that paySuc puts in the result intent.
         */
        const val KEY_ORDER_PAYMENT_RESULT_FLAG = "orderPaymentResultFlag"

        /**
         * 跳转到待支付页面
         */
        fun skipToWaitToPaymentOrderPage(
            activityResultLauncher: ActivityResultLauncher<Intent>?,
            c: Context?,
            orderType: Int,
            orderBean: OrderBean?
        ) {
            // A null context does nothing; with a launcher the page is started for a result so
            // paySuc's result reaches the caller, otherwise it is started plainly.
            c?.let {
                val intent = Intent(it, WaitToPaymentOrderActivity::class.java)
                intent.putExtra(KEY_ORDER_TYPE, orderType)
                intent.putExtra(KEY_ORDER_BEAN_DATA, orderBean)
                if (activityResultLauncher == null) {
                    it.startActivity(intent)
                } else {
                    activityResultLauncher.launch(intent)
                }
            }
        }
    }
}
