/*
 * Gives Room access to per-question answer records: insert-or-replace, one record by user and
 * question, chapter lists filtered by module_code and study_type in ascending id order, the wrong
 * answers among them, and delete.
 */
package com.miviro.wchu.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.miviro.wchu.database.business.room.entity.Records
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface RecordsDao {
    /**
     * REPLACE overwrites an existing record with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun generateQuestionRecord(record: Records): Completable

    /**
     * Returns one record even if several match, and fails with EmptyResultSetException when none
     * match.
     */
    @Query("SELECT * FROM records WHERE question_id=:questionId AND user_id=:userId LIMIT 1")
    fun getQuestionByUserIdAndQuestionId(userId: String, questionId: String): Single<Records>

    /**
     * Runs the same SQL as getQuestionListByItemCode below, so both return identical lists.
     */
    @Query("SELECT * FROM records WHERE module_code=:chapterCode AND study_type=:studyType AND user_id=:userId ORDER BY ID ASC")
    fun getQuestionListByItemCode2(userId: String, studyType: Int, chapterCode: String): Flowable<List<Records>>

    @Query("SELECT * FROM records WHERE module_code=:chapterCode AND study_type=:studyType AND user_id=:userId ORDER BY ID ASC")
    fun getQuestionListByItemCode(userId: String, studyType: Int, chapterCode: String): Flowable<List<Records>>

    /**
     * Only rows whose is_correct is 0 count as wrong.
     */
    @Query("SELECT * FROM records WHERE module_code=:chapterCode AND study_type=:studyType AND user_id=:userId AND is_correct=0 ORDER BY ID ASC")
    fun getErrorQuestionList(userId: String, studyType: Int, chapterCode: String): Flowable<List<Records>>

    @Delete
    fun removeRecord(record: Records): Completable
}
