package com.miviro.wchu.network.entity

// 登录用户
data class UserBean(
    var id: String = "",
    var token: String = "",
    var isVip: Boolean = false,
    var vipDueDateStr: String = "",
    var typeCode: String = "", // 会员类型
    var phone: String = "",
)
