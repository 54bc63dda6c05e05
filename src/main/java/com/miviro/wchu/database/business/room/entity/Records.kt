package com.miviro.wchu.database.business.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One answer to one question. itemCode is the chapter code (column module_code) and typeCode the
 * question's subject code; isRight is 1 for a right answer and 0 for a wrong one.
 */
@Entity(tableName = "records")
data class Records(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "user_id") var userId: Long = 0,
    @ColumnInfo(name = "question_id") var questionId: Long = 0,
    @ColumnInfo(name = "qs_type") var qsType: Int = 0,
    @ColumnInfo(name = "is_correct") var isRight: Int = 0,
    @ColumnInfo(name = "user_answer") var userAnswer: String = "",
    @JvmField @ColumnInfo(name = "module_code") var itemCode: String = "",
    @ColumnInfo(name = "type_code") var typeCode: String = "",
    @ColumnInfo(name = "raw_add_time") var rawAddTime: String = "",
    @ColumnInfo(name = "study_type") var studyType: Int = 0
)
