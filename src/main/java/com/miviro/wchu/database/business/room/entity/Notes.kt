package com.miviro.wchu.database.business.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id stays null until insert, and then Room generates it. itemCode is the only nullable text
 * column.
 */
@Entity(tableName = "notes")
data class Notes(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "question_id") var questionId: Long = 0,
    @ColumnInfo(name = "user_id") var userId: Long = 0,
    @ColumnInfo(name = "item_code") var itemCode: String? = "",
    @ColumnInfo(name = "note_content") var note: String = "",
    @ColumnInfo(name = "raw_add_time") var rawAddTime: String = ""
)
