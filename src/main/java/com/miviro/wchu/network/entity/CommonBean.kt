package com.miviro.wchu.network.entity

// 应用公共配置：题库更新信息、关于我们、联系客服、会员选项
data class CommonBean(
    var updateTime: String = "",
    var dbAddress: String = "", // 题库压缩包地址
    var updateContent: String = "",
    var aboutUs: String = "",
    var contactUs: String = "",
    var vips: List<VipBean> = emptyList(),
)
