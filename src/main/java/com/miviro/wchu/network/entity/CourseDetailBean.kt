/*
 * One course classification: ids, name and a nested outline list, all fields mutable.
 */
package com.miviro.wchu.network.entity

/**
 * Only the outline list lacks a default, so callers must always pass it, and null is allowed.
 */
data class CourseDetailBean(
        var id: Int = 0
        , var appCode: String = ""
        , var versionNo: String = ""
        , var classId: String = ""
        , var threeClassifyId: String = ""
        , var threeClassifyName: String = ""
        , var fourClassifyIdDtoList: List<CourseOutlineBean>?
)
