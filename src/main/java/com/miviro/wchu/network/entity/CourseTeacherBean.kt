/*
 * A teacher's descriptive record, with every field a nullable string defaulting to empty.
 */
package com.miviro.wchu.network.entity

/**
 * All parameters have defaults, so a no-argument constructor exists on the JVM, yet any field can
 * still hold null.
 */
data class CourseTeacherBean(
        var tchName: String? = ""
        , var id: String? = ""
        , var teacherLabel: String? = ""
        , var introduce: String? = ""
        , var appCode: String? = ""
        , var versionNo: String? = ""
        , var sortDirection: String? = ""
        , var tchBrief: String? = ""
        , var tchImg: String? = ""
        , var tchId: String? = ""
)
