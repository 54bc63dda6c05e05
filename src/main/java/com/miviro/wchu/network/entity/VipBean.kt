package com.miviro.wchu.network.entity

// 会员选项
data class VipBean(
    var vipId: String = "",
    var vipPrice: String = "",
    var vipMonth: Int = 0,
)
