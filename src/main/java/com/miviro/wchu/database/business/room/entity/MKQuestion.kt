package com.miviro.wchu.database.business.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MKQuestion(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var typeCode: String = "",//题目类别
    var itemCode: String = "",//科目编码
    var itemName: String = "",//科目名称
    var mkType: Int = 0,
    var userId: Long = 0,
    var isSubmit: Int = 0, //是否提交或交卷
    var isAll: Int = 0,
    var idx: Int = 0,
    var addTime: String = "",
    var questionIds: String = "",
    var errorQuestionIds: String = "",
    var yTime: Int = 0,
    var alreadyNum: Int = 0,
    var totalNum: Int = 0,
    var rightNum: Int = 0,

    // 试卷标记
    var flag: String = "",
    var allJson: String = "",
    var errorJson: String = ""
)
