/*
 * Shows the user's orders under three tabs: all, unpaid and paid. Each tab sets defaultOrderType,
 * which getOrderList sends to the server, and the JSON reply is parsed into OrderBean rows.
 * Buttons on each row either open the payment screen or confirm and cancel the order. Both paths
 * end in a refetch. A payment screen that returns RESULT_OK also refreshes the list, through the
 * launcher registered at construction. initData must build the tabs and the adapter before the
 * first fetch, because setListData writes into adapter.
 */
package com.miviro.wchu.view.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityMyOrderBinding
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.OrderBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.adapter.MyOrderListAdapter
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.widget.dialog.Sure1Dialog
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Description 用户我的-我的订单
 */
class MyOrderActivity : BaseActivity<ActivityMyOrderBinding>() {
    private lateinit var adapter: MyOrderListAdapter
    private val activityResultLauncher: ActivityResultLauncher<Intent>
    private val titles = arrayListOf("全部", "待支付", "已支付")
    /**
     * Starts at TYPE_ORDER_ALL, which matches the first tab. The first load therefore needs no tab
     * event.
     */
    private var defaultOrderType = TYPE_ORDER_ALL

    init {
        // Registering in init happens before the activity reaches STARTED, as
        // registerForActivityResult requires.
        activityResultLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getOrderList()
            }
        }
    }
    override fun setLayoutViewBinding(): ActivityMyOrderBinding {
        return ActivityMyOrderBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        initTitleBar("我的订单", true, false)
        initTab()
        initRecyclerView()
        getOrderList()
    }

    private fun initTab() {
        // Clears any existing tabs, so calling this twice doesn't duplicate them.
        binding.tlMyOrder.removeAllTabs()
        for (s in titles) {
            val tab: TabLayout.Tab = binding.tlMyOrder.newTab()
            tab.text = s
            binding.tlMyOrder.addTab(tab)
        }
        // The listener is attached after the tabs are added. Selecting the first tab during setup
        // therefore fires no request, and initData's getOrderList makes the first load.
        binding.tlMyOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    when(tab.position){
                        // Tab positions map to server types: for example, the unpaid tab (position
                        // 1) sets 0, so getOrderList sends "0".
                        0-> defaultOrderType = TYPE_ORDER_ALL
                        1-> defaultOrderType = TYPE_ORDER_NO_PAYMENT
                        2-> defaultOrderType = TYPE_ORDER_PAYMENT
                    }
                }
                // Runs even for a null tab, in which case it refetches with the type already set.
                getOrderList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun initRecyclerView() {
        binding.rvMyOrder.layoutManager = LinearLayoutManager(this)
        adapter = MyOrderListAdapter(R.layout.item_my_order_list)
        // Only these two child views report clicks to the listener below.
        adapter.addChildClickViewIds(R.id.btnItemOrderListPayment, R.id.btnItemOrderListCancel)
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position]
            when (view.id) {
                R.id.btnItemOrderListCancel -> cancelOrder(bean)
                R.id.btnItemOrderListPayment -> paymentOrder(bean)
                else -> {}
            }
        }
        binding.rvMyOrder.adapter = adapter
    }

    private fun paymentOrder(order: OrderBean) {
        // Passing the launcher routes the payment screen's result back to the refresh callback in
        // init.
        WaitToPaymentOrderActivity.skipToWaitToPaymentOrderPage(activityResultLauncher, this, order.orderType.toInt(), order)
    }

    private fun cancelOrder(order: OrderBean) {
        val dialog =
            Sure1Dialog.create(this,"提示", "是否取消该订单？", "确定")
        dialog.setListener(object : ACommonConfirmMode() {
            override fun onConfirm() {
                super.onConfirm()
                // The row leaves the list at once, before the server answers. On success the
                // refetch replaces the list with the server's state.
                adapter.remove(order)
                NetworkRequestUtils.getInstance().getService(APIService::class.java).cancelOrder(order.orderNo)
                    .compose(NetworkRequestUtils.getInstance()
                        .schedulersTransform(object : BaseObserver<ResponseBody?>() {
                            override fun onSuccess(data: ResponseBody?) {
                                // Reads the body so it is consumed. The content itself is not
                                // used.
                                data!!.string()
                                getOrderList()
                            }

                            override fun onFail(e: HandleHttpException.ResponseException?) {
                                toast(e!!.msg)
                            }
                        }))
                // Closes the dialog right after the request is sent, without waiting for its
                // result.
                dialog.dismiss()
            }

            override fun onCancel() {
                super.onCancel()
                dialog.dismiss()
            }
        })
    }

    /**
     * 获取订单列表
     */
    fun getOrderList() {
        // Sends the selected type as a string: "-1", "0" or "1".
        NetworkRequestUtils.getInstance().getService(APIService::class.java).getOrderList(defaultOrderType.toString())
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<ResponseBody?>() {
                override fun onSuccess(data: ResponseBody?) {
                    val result = data!!.string().also {
                        LogUtils.logInfo(">>>>>>>>>>订单列表： $it")
                    }
                    setListData(result)
                }

                override fun onFail(e: HandleHttpException.ResponseException?) {
                    toast(e!!.msg)
                }
            }))
    }

    private fun setListData(result: String) {
        // A reply that isn't a JSON object makes this constructor throw.
        val jsonObject = JSONObject(result)
        // With no "data" object the method returns and the list stays unchanged. It expects a
        // shape like {"data":{"content":[...]}}.
        val data = jsonObject.optJSONObject("data") ?: return
        val jsonArray = data.optJSONArray("content")
        // A missing "content" array also leaves the list unchanged. An empty array clears it.
        if (jsonArray != null) {
            // The TypeToken keeps the List<OrderBean> element type, so Gson builds OrderBean
            // objects and not maps.
            val list = Gson().fromJson<List<OrderBean>>(jsonArray.toString(), object : TypeToken<List<OrderBean>>() {}.type)
            adapter.setList(list)
        }
    }

    /**
     * Closes the screen once the base back handling has run.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }

    /**
     * Order type codes sent to getOrderList. They are selected by tab position in initTab.
     */
    companion object {
        private const val TYPE_ORDER_ALL = -1
        private const val TYPE_ORDER_NO_PAYMENT = 0
        private const val TYPE_ORDER_PAYMENT = 1
    }
}
