package com.miviro.wchu.network.entity

// 课程列表
data class KeMuCourseBean(
    var id: String = "",
    var classId: String = "",
    var className: String = "",
    var classValid: String = "",
    var classAsName: String = "",
    var classSubName: String = "",
    var classLabel: String = "",
    var classImg: String = "",
    var videoNum: String = "",
    var videoTime: String = "",
    var tchList: List<CourseTeacherBean>? = null,
    var chpList: List<CourseDetail2Bean>? = null,
    var classYprice: String = "",
    var classAzprice: String = "",
    var studyNum: String = "",
    var introduce: String = "",
    var appHomePicUrl: String = "", // 图片
    var classBrief: String = "",
    /**
     * 是否购买
     */
    var isBuy: Boolean = false,
    var isEffective: Boolean = false,
    var isHot: String = "",
    var cornerLabel: String? = "",
    /**
     * 分类的类型
     */
    var classType: Int = 0,
)
