/*
 * Defines the list_num Room row, which holds one user's ready, error, note, collection and
 * pb_error counters for one type_code and study_type.
 */
package com.miviro.wchu.database.business.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The three columns together form the key, so id takes no part in identifying a row and may stay
 * null.
 */
@Entity(
    tableName = "list_num",
    primaryKeys = ["type_code", "study_type", "user_id"]
)

data class ListNum(
    var id: Long? = null,
    @ColumnInfo(name = "type_code") var typeCode: String = "",
    @ColumnInfo(name = "ready_num") var readyNum: Int = 0,
    @ColumnInfo(name = "error_num") var errorNum: Int = 0,
    @ColumnInfo(name = "note_num") var noteNum: Int = 0,
    @ColumnInfo(name = "collect_num") var collectNum: Int = 0,
    @ColumnInfo(name = "user_id") var userId: Long = 0,
    @ColumnInfo(name = "study_type") var studyType: Int = 0,
    @ColumnInfo(name = "pb_error_num") var pbErrorNum: Int = 0
)
