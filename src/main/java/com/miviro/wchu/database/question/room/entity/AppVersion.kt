package com.miviro.wchu.database.question.room.entity

/** 本地题库版本：updateTime 为题库更新时间，与服务器的 updateTime 比较决定是否下载新题库。 */
data class AppVersion(val updateTime: String)
