/*
 * Reads and adjusts the per-user counter rows of list_num, keyed by type_code, study_type and
 * user_id. It offers a live list per study type, one row per chapter, insert, whole-row update,
 * one collect_num increment, and single-step decrements of the collection, note, mistake and ready
 * counters.
 */
package com.miviro.wchu.database.business.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.miviro.wchu.database.business.room.entity.ListNum
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface ListNumDao {
    @Query("select * from list_num where study_type=:studyMode and user_id=:userId")
    fun getListNum(studyMode: Int, userId: String): Flowable<List<ListNum>>

    /**
     * ABORT fails the Single when the same type_code, study_type and user_id triple already
     * exists; otherwise the Single emits the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addListNum(listNum: ListNum): Single<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateListNum(listNum: ListNum): Completable

    /**
     * The Single errors with EmptyResultSetException when the chapter has no counter row for that
     * study type and user.
     */
    @Query("select * from list_num where type_code=:chapterCode and study_type=:studyMode and user_id=:userId")
    fun getListNumByChapterCode(chapterCode: String, studyMode: Int, userId: String): Single<ListNum>

    //增加父类的收藏数
    @Query("update list_num set collect_num=collect_num+1 where type_code=:typeCode and study_type=:studyMode and user_id=:userId")
    fun updateCollectionCountByAddQuestionParent(typeCode: String, studyMode: Int, userId: String): Completable

    //删除子的收藏,如果是删除全部,则itemCode=listTypeCode
    @Query("update list_num set collect_num=collect_num-1 where type_code=:listNumId and user_id=:userId")
    fun updateCollectionCountByDeleteQuestion(listNumId: String, userId: String): Completable

    /**
     * The Parent variants also filter on study_type. The plain delete variants above lack that
     * filter, so they decrement the type_code's row in every study type for the user.
     */
    @Query("update list_num set collect_num=collect_num-1 where type_code=:typeCode and study_type=:studyMode and user_id=:userId")
    fun updateCollectionCountByDeleteQuestionParent(typeCode: String, studyMode: Int, userId: String): Completable

    //删除子的笔记,如果是删除全部,则itemCode=listTypeCode
    @Query("update list_num set note_num=note_num-1 where type_code=:listNumId and user_id=:userId")
    fun updateNoteCountByDeleteQuestion(listNumId: String, userId: String): Completable

    @Query("update list_num set note_num=note_num-1 where type_code=:typeCode and study_type=:studyMode and user_id=:userId")
    fun updateNoteCountByDeleteQuestionParent(typeCode: String, studyMode: Int, userId: String): Completable

    //删除子的错题,如果是删除全部,则itemCode=listTypeCode
    @Query("update list_num set pb_error_num=pb_error_num-1 where type_code=:listNumId and user_id=:userId")
    fun updateMistakeCountByDeleteQuestion(listNumId: String, userId: String): Completable

    /**
     * Mistakes are counted in pb_error_num; no query here changes error_num, which only
     * updateListNum rewrites along with the whole row.
     */
    @Query("update list_num set pb_error_num=pb_error_num-1 where type_code=:typeCode and study_type=:studyMode and user_id=:userId")
    fun updateMistakeCountByDeleteQuestionParent(typeCode: String, studyMode: Int, userId: String): Completable

    /**
     * A decrement that matches no row changes nothing, and the Completable still completes.
     */
    @Query("update list_num set ready_num=ready_num-1 where type_code=:typeCode and study_type=:studyMode and user_id=:userId")
    fun updateReadyCountByDeleteQuestion(typeCode: String, studyMode: Int, userId: String): Completable
}
