/*
 * Generic response wrapper that holds a typed payload with a code, a message, a success flag and a
 * KeMuCourseBean.
 */
package com.miviro.wchu.network.entity.base

import com.miviro.wchu.network.entity.KeMuCourseBean

data class BaseBean<T>(
    var data: T,
    var code: Int,
    var message: String,
    var success: Boolean = false,
    var obj: KeMuCourseBean,
)
