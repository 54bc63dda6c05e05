/*
 * One outline entry: ids, a name and its nested list of CourseBean entries.
 */
package com.miviro.wchu.network.entity

/**
 * The CourseBean list has no default, so it must be passed, and it may be null.
 */
data class CourseOutlineBean(
        var id: Int = 0
        , var appCode: String = ""
        , var versionNo: String = ""
        , var threeClassifyId: String = ""
        , var fourClassifyId: String = ""
        , var fourClassifyName: String = ""
        , var dictVideoInfoIdDtoList: List<CourseBean>?
)
