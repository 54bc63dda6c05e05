/*
 * Builds a string parameter map for an order and posts it through APIService.generateOrder. The
 * reply body is read as JSON, and its "obj" object is turned into an OrderBean with Gson and
 * passed to the IOrderListener. A failure only shows the error message as a toast and never
 * reaches the listener.
 */
package com.miviro.wchu.view.helper

import android.text.TextUtils
import com.google.gson.Gson
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.OrderBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.utils.toast
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * 订单帮助类
 */
class OrderHelper {

    fun generateOrder(
        orderTitle: String, orderIcon: String, classType: String?,
        typeCode: String, price: String, orderType: Int,
        vipMonth: String?, orderListener: IOrderListener?
    ) {
        val map = HashMap<String, String>()
        map["orderTitle"] = orderTitle
        // A null or empty vipMonth becomes an empty string, so the key is always sent. Amount is
        // handled the same way.
        map["vipMonth"] = if (TextUtils.isEmpty(vipMonth)) "" else vipMonth!!
        map["amount"] = if (TextUtils.isEmpty(price)) "" else price
        // classType is the only optional key: it is left out of the map unless
        // TyDataUtils.isNotNull accepts it.
        if (TyDataUtils.isNotNull(classType)) {
            map["classType"] = "" + classType
        }
        map["typeCode"] = typeCode
        map["orderIcon"] = orderIcon
        map["orderType"] = orderType.toString()
        map["appCode"] = "wchu"
        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .generateOrder(map)
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(object :
                BaseObserver<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // The body is read before the listener check, so it is consumed even when no
                    // listener is given.
                    val string = data.string()
                    orderListener?.let {
                        val obj = JSONObject(string).optJSONObject("obj")
                        // A reply without an "obj" object still reaches the listener, with null in
                        // place of an order.
                        obj?.apply {
                            val order = Gson().fromJson(obj.toString(), OrderBean::class.java)
                            orderListener.onGenerateOrderSuccess(order)
                        } ?: kotlin.run {
                            orderListener.onGenerateOrderSuccess(null)
                        }
                    }
                }

                override fun onFail(e: HandleHttpException.ResponseException?) {
                    e?.apply {
                        toast(msg)
                    }
                }
            }))
    }

    interface IOrderListener {
        fun onGenerateOrderSuccess(order: OrderBean?)
    }
}
