package com.miviro.wchu.database.business.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key is the pair question_id and user_id, the pair getCollection looks a row up by, so an
 * in-memory collection that was never read back still deletes its row.
 */
@Entity(tableName = "collections", primaryKeys = ["question_id", "user_id"])
data class Collection(
    @ColumnInfo(name = "question_id") var questionId: Long = 0,
    @ColumnInfo(name = "user_id") var userId: Long = 0,
    @ColumnInfo(name = "item_code") var itemCode: String = "",
    @ColumnInfo(name = "qs_type") var qsType: Int = 0,
    @ColumnInfo(name = "raw_add_time") var rawAddTime: String = ""
)
