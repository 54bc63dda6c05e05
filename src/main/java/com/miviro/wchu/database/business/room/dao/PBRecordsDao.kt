/*
 * Writes PBRecords rows into Room, replacing any row that shares the new row's primary key; the
 * Completable completes once the write is done.
 */
package com.miviro.wchu.database.business.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.miviro.wchu.database.business.room.entity.PBRecords
import io.reactivex.rxjava3.core.Completable

@Dao
interface PBRecordsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun generateGlobalQuestionRecord(globalRecord: PBRecords): Completable
}
