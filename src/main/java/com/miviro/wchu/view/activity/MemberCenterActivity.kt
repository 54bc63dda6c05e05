/*
 * Shows the VIP plans fetched from the common-data endpoint and turns the chosen plan into an
 * order that is handed to the payment page. initData starts the plan request, and setVipOptions
 * builds one row per plan and preselects one. Row clicks change the selection, and the confirm
 * button goes through tomenber(), which checks login and agreement before generateOrder(). The
 * selection lives in defaultOptionId, defaultPrice and defaultVipMonth: it is written by
 * setVipOptions and the row clicks, and read by generateOrder.
 */
package com.miviro.wchu.view.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.google.gson.Gson
import com.ruffian.library.widget.RConstraintLayout
import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityMemberCenterBinding
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.CommonBean
import com.miviro.wchu.network.entity.OrderBean
import com.miviro.wchu.network.entity.VipBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.ConstantUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.ResourceUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.helper.LoginSingleton
import com.miviro.wchu.view.helper.OrderHelper
import java.io.Serializable

//会员中心
class MemberCenterActivity : BaseActivity<ActivityMemberCenterBinding>() {

    /**
     * Assigned only in setVipOptions. Reading it before the plans arrive throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultOptionId : String
    private var defaultVipMonth : Int = 0
    private var defaultPrice = ""
    /**
     * Starts true, so the agreement check passes unless the user unticks the checkbox.
     */
    private var isAgreeAgreement : Boolean = true

    override fun setLayoutViewBinding(): ActivityMemberCenterBinding {
        return ActivityMemberCenterBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * The plan request is asynchronous. The button label below is set at once from the cached
     * isVip value.
     */
    override fun initData() {
        //初始化titlebar
        initTitleBar("会员中心", true, false)

        //获取会员选项
        getVipItemOptions()

        //初始化会员信息
        if (PreferenceUtils.getInstance().isVip) {
            // Only the label changes. The click behaviour is the same for VIP and non-VIP users.
            binding.btnSureMemberCenter.text = "立即续费"
        }

        //设置协议点击
        binding.cbVipAgreement.setOnCheckedChangeListener { _, isChecked ->
            isAgreeAgreement = isChecked
        }
        binding.tvVipAgreement.setOnClickListener {
            val webViewIntent = Intent(this, WebViewActivity::class.java)
            // WebViewActivity reads the address from the "webViewUrl" extra.
            webViewIntent.putExtra("webViewUrl","https://agreement.example/wchu/hyfwxy.html")
            startActivity(webViewIntent)
        }
       //设置会员
        binding.btnSureMemberCenter.setOnClickListener {
            tomenber()
        }

    }

    /**
     * 会员
     */
    private fun tomenber(){
        // The login state comes from LoginSingleton. The agreement is checked only for a logged-in
        // user, and a logged-out user gets the login dialog instead.
        if (LoginSingleton.getInstance().isLogin) {
            //协议
            if (!isAgreeAgreement) {
                toast("请先勾会员服务协议")
                return
            }

            //生成订单
            generateOrder()
        } else {
            //未登录
            showNoLoginDialog()
        }
    }

    //生成订单
    private fun generateOrder(){
        // The title is the prefix plus the months plus "个月", for example 12 months gives prefix +
        // "12个月". The type 2 passed here is also passed to the payment page below.
        OrderHelper().generateOrder(
            ConstantUtils.TITLE_ORDER_PREFIX + defaultVipMonth + "个月",
            "", "", defaultOptionId, defaultPrice, 2,
            defaultVipMonth.toString(), object : OrderHelper.IOrderListener {
                override fun onGenerateOrderSuccess(order: OrderBean?) {
                    // A null order is ignored: no navigation and no message.
                    order?.apply {

                        WaitToPaymentOrderActivity.skipToWaitToPaymentOrderPage(null, this@MemberCenterActivity, 2, this)
                    }
                }
            })
    }

    /**
     * 根据订单json跳转到待支付订单页面
     */
    private fun skipToWaitToPaymentOrderPage(orderJsonString: String){
        val intent = Intent(this, WaitToPaymentOrderActivity::class.java)
        intent.putExtra("orderType", 1)
        // Parses the JSON into OrderBean with Gson and passes it as the "orderData" extra with
        // orderType 1.
        intent.putExtra("orderData", Gson().fromJson(orderJsonString, OrderBean::class.java) as Serializable)
        startActivity(intent)
    }

    /**
     * 请求vip选项
     */
    private fun getVipItemOptions(){
        // Asks for common data with the app code "wchu" and the configured version. A successful
        // response passes its vip list to setVipOptions.
        CommonNetworkRequestUtils.getInstance().getService(APIService::class.java)
            .getCommonData("wchu",CommonNetworkRequestUtils.getInstance().networkRequestInfo.version)
            .compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<CommonBean>>(){
                override fun onSuccess(data: BaseBean<CommonBean>?) {
                    if (data != null && data.success) {
                        val options = data.data.vips
                        setVipOptions(options)
                    }
                }

                // On failure only a toast is shown, so the selection fields stay unset.
                override fun onFail(e: HandleHttpException.ResponseException) {
                    toast(e.msg)
                }

            }))
    }

    /**
     * 设置vip选项
     */
    private fun setVipOptions(vips : List<VipBean>){
        // Clears the old rows so that a repeated call does not add duplicate rows.
        binding.llMemberCenterContainer.removeAllViews()
        // The third plan (index 2) is preselected, so the list must have at least three entries.
        defaultOptionId = vips[2].vipId
        defaultPrice = vips[2].vipPrice
        defaultVipMonth= vips[2].vipMonth

        for (bean in vips) {
            val item = layoutInflater.inflate(
                R.layout.item_member_center,
                binding.llMemberCenterContainer,
                false
            ) as RConstraintLayout
            val vipTime = item.findViewById<TextView>(R.id.tvItemMemberCenterVipTime)
            val vipPrice = item.findViewById<TextView>(R.id.tvItemMemberCenterVipPrice)

            // For example, vipMonth 12 and vipPrice "198" are shown as "12个月" and "￥198".
            vipTime.text = bean.vipMonth.toString() + "个月"
            vipPrice.text = "￥" + bean.vipPrice
            // The vipId kept in the tag is what the click handler compares against to find the
            // rows to reset.
            item.tag = bean.vipId
            binding.llMemberCenterContainer.addView(item)

            // Only the preselected row is highlighted at first. The other rows keep the look
            // defined in the layout.
            if (TextUtils.equals(defaultOptionId, bean.vipId)) {
                item.helper.borderColorNormal = ResourceUtils.getColor(R.color.color_FE3E4F)
                vipPrice.setTextColor(ResourceUtils.getColor(R.color.color_FE3E4F))
            }

            // 选中事件
            item.setOnClickListener {
                //设置边框颜色
                item.helper.borderColorNormal = ResourceUtils.getColor(R.color.color_FE3E4F)
                //设置字体颜色
                vipPrice.setTextColor(ResourceUtils.getColor(R.color.color_FE3E4F))
                //设置vip选项
                defaultOptionId = bean.vipId
                defaultPrice = bean.vipPrice
                defaultVipMonth = bean.vipMonth
                // After the clicked plan becomes the selection, every row whose tag differs from
                // its vipId is reset to a white border and grey price. A row that shares the
                // clicked vipId stays highlighted.
                val childCount = binding.llMemberCenterContainer.childCount
                for (i in 0 until childCount) {
                    val childAt = binding.llMemberCenterContainer.getChildAt(i)
                    val childItem = childAt as RConstraintLayout
                    if (!TextUtils.equals(childItem.tag as CharSequence?, bean.vipId)) {
                        childItem.helper.borderColorNormal = ResourceUtils.getColor(R.color.white)
                        childItem.findViewById<TextView>(R.id.tvItemMemberCenterVipPrice).setTextColor(ResourceUtils.getColor(R.color.color_333333))
                    }
                }
            }
        }
    }

      /**
     * 显示登陆对话框
     */
    private fun showNoLoginDialog(){
        // Delegates to TyDataUtils with this activity. No order is created on this path.
        TyDataUtils.getinit().DlDialog(this)
    }

    /**
     * The base back handling runs, then this screen closes.
     */
    override fun onBack(){
        super.onBack()

        finish()
    }
}
