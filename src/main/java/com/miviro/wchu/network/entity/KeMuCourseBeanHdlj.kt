/*
 * Holds a nullable list of KeMuCourseBean entries, null by default.
 */
package com.miviro.wchu.network.entity

data class KeMuCourseBeanHdlj(
    var result: List<KeMuCourseBean>? = null
)
