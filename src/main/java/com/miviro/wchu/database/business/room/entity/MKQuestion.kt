package com.miviro.wchu.database.business.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One practice or exam session. Columns as MKQuestionDao's SQL names them: the chapter code
 * (itemCode) is module_code and the subject code (typeCode) is list_type_code, so the practice
 * history lists a subject's sessions and getPractiseHistory finds a chapter's latest session.
 */
@Entity(tableName = "mkquestions")
data class MKQuestion(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    @ColumnInfo(name = "list_type_code") var typeCode: String = "",//题目类别
    @ColumnInfo(name = "module_code") var itemCode: String = "",//科目编码
    var itemName: String = "",//科目名称
    @ColumnInfo(name = "mode") var mkType: Int = 0,
    @ColumnInfo(name = "user_id") var userId: Long = 0,
    @ColumnInfo(name = "completed") var isSubmit: Int = 0, //是否提交或交卷
    @ColumnInfo(name = "pattern") var isAll: Int = 0,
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
