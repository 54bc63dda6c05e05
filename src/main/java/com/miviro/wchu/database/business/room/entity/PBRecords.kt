package com.miviro.wchu.database.business.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Every answer given anywhere in the app (the global answer records); written only. */
@Entity(tableName = "pb_records")
data class PBRecords(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "user_id") var userId: Long = 0,
    @ColumnInfo(name = "question_id") var questionId: Long = 0,
    @ColumnInfo(name = "qs_type") var qsType: Int = 0,
    @ColumnInfo(name = "user_answer") var userAnswer: String = "",
    @ColumnInfo(name = "module_code") var itemCode: String = "",
    @ColumnInfo(name = "type_code") var typeCode: String = "",
    @ColumnInfo(name = "raw_add_time") var rawAddTime: String = "",
    @ColumnInfo(name = "study_type") var studyType: Int = 0
)
