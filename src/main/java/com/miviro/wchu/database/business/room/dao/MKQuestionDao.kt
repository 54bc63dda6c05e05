/*
 * Stores mock exam records in mkquestions, each with an integer id, and looks them up by user plus
 * list_type_code or module_code, mode and completed. Lists come as live Flowables, and single
 * lookups come as a Single that errors with EmptyResultSetException when nothing matches.
 */
package com.miviro.wchu.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.miviro.wchu.database.business.room.entity.MKQuestion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The history lists keep only the 20 highest ids. The mode lookups use LIMIT 1 without ORDER BY,
 * so among several matches SQLite may return any one. completed!=1 matches any non-null value
 * other than 1.
 */
@Dao
interface MKQuestionDao {
    //获取某一模拟考试记录
    @Query("SELECT * FROM mkquestions WHERE id=:id")
    fun getMkQuestionPractiseHistory(id: Int): Single<MKQuestion>

    //获取某一节的模拟考试记录列表
    @Query("SELECT * FROM mkquestions WHERE user_id=:userId AND list_type_code=:typeCode AND completed=:completed ORDER BY ID DESC LIMIT 20")
    fun getPractiseHistoryList(userId: String, typeCode: String, completed: Int): Flowable<List<MKQuestion>>

    //获取某一个未完成模拟考试记录
    @Query("SELECT * FROM mkquestions WHERE completed!=1 AND user_id=:userId AND list_type_code=:chapterCode AND mode=:mode LIMIT 1")
    fun getUncompletedPractiseHistory(mode: Int, chapterCode: String, userId: String): Single<MKQuestion>

    //获取某一个已完成模拟考试记录
    @Query("SELECT * FROM mkquestions WHERE completed=1 AND user_id=:userId AND list_type_code=:chapterCode AND mode=:mode LIMIT 1")
    fun getCompletedPractiseHistory(mode: Int, chapterCode: String, userId: String): Single<MKQuestion>

    /**
     * Rows are picked by pattern 0 or 1, not by completed.
     */
    @Query("SELECT * FROM mkquestions WHERE (pattern=0 OR pattern=1) AND user_id=:userId AND list_type_code=:chapterCode ORDER BY ID DESC LIMIT 20")
    fun getUncompletedPractiseHistoryList(chapterCode: String, userId: String): Flowable<List<MKQuestion>>

    /**
     * This query has no LIMIT, so every completed record of the chapter comes back, newest id
     * first.
     */
    @Query("SELECT * FROM mkquestions WHERE completed=1 AND user_id=:userId AND list_type_code=:chapterCode ORDER BY ID DESC")
    fun getPractiseCompleteHistoryList(userId: String, chapterCode: String): Flowable<List<MKQuestion>>

    //获取某一节的某一个模拟考试章节记录
    @Query("SELECT * FROM mkquestions WHERE user_id=:userId AND module_code=:chapterCode AND mode=:mode ORDER BY ID DESC LIMIT 1")
    fun getPractiseHistory(mode: Int, userId: String, chapterCode: String): Single<MKQuestion>

    /**
     * REPLACE deletes a row with the same key before inserting, and the Single emits the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPractiseHistory(historyRecord: MKQuestion): Single<Long>

    /**
     * Matches by primary key; when no row matches, nothing changes.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePractiseHistory(historyRecord: MKQuestion): Completable

    @Delete
    fun removeMKQuestion(mkQuestion: MKQuestion): Completable
}
