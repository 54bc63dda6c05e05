package com.miviro.wchu.network.entity

import java.io.Serializable

// 订单；status 1 为已支付
data class OrderBean(
    var orderNo: String = "",
    var orderTitle: String = "",
    var amount: String = "",
    var orderDate: String = "",
    var vipMonth: String? = "",
    var orderIcon: String = "",
    var orderType: String = "",
    var status: Int = 0,
) : Serializable
