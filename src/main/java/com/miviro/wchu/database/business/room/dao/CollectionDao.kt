/*
 * Gives RxJava access through Room to the collections table: one question's collection for a user,
 * a live list per chapter, insert and delete.
 */
package com.miviro.wchu.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.miviro.wchu.database.business.room.entity.Collection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface CollectionDao {
    /**
     * The Single fails with EmptyResultSetException when the user has not collected the question.
     */
    @Query("SELECT * FROM collections WHERE question_id=:questionId and user_id=:userId")
    fun getCollection(questionId: String, userId: String): Single<Collection>

    @Query("SELECT * FROM collections WHERE item_code=:chapterCode and user_id=:userId")
    fun getCollectionList(userId: String, chapterCode: String): Flowable<List<Collection>>

    /**
     * ABORT makes the Completable fail when a row with the same key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addCollection(collection: Collection): Completable

    @Delete
    fun removeCollection(collection: Collection): Completable
}
