/*
 * Describes one entry of a course tree, either a chapter header or a lesson per itemLevel, with
 * child entries in chpList. Implementing Serializable lets the tree be serialized only when every
 * nested entry can be too.
 */
package com.miviro.wchu.network.entity

import com.miviro.wchu.utils.TyDataUtils
import java.io.Serializable

open class CourseDetail2Bean : Serializable {
    /**
     * 0:未学习
     * 1：已学习
     */
    var isLook = 0
    /**
     *  1：代表章节header
     *  2：代表课程
     */
    var itemLevel = 0
    /**
     * 0:未获取权限
     * 1：有权限，可直接播放
     * 2：需要提问
     */
    var itemState = 0
    var chpList: List<CourseDetail2Bean>? = null
    var id: String? = ""
    var texts: String? = ""
    /**
     * 优先取章节名，其次课程名，并写回该字段
     */
    var text: String? = ""
        get() {
            // Reading text overwrites the stored value: chpName wins and className comes next.
            // Only when TyDataUtils.isNotNull rejects both does the last stored value come back.
            if (TyDataUtils.isNotNull(chpName)) {
                field = chpName
            } else if (TyDataUtils.isNotNull(className)) {
                field = className
            }
            return field
        }

    /**
     * Each index field starts at -1 until it is assigned.
     */
    var indexf1 = -1
    var indexf2 = -1
    var indexf3 = -1
    var indexf4 = -1
    var indexf5 = -1
    var index = -1
    var handoutUrl: String? = "" //讲义地址
    /**
     * 四级章节
     */
    var chpName: String? = ""
    /**
     * 课程
     */
    var className: String? = ""
    /**
     * 课程Id
     */
    var classId: String? = ""
    var chpIdf: String? = ""
    var chpIdf2: String? = ""
    var chpIdf3: String? = ""
    var chpIdf4: String? = ""
    var chpId: String? = ""
}
