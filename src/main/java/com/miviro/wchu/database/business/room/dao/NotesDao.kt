/*
 * Gives Room access to the notes table: a live stream of one question's note for a user, a live
 * list per chapter, insert-or-replace, a content update by id, and delete.
 */
package com.miviro.wchu.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.miviro.wchu.database.business.room.entity.Notes
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

@Dao
interface NotesDao {
    /**
     * Room's Flowable of a single object emits nothing while no row matches and emits once a
     * matching row appears.
     */
    @Query("SELECT * FROM notes WHERE question_id=:questionId and user_id=:userId")
    fun getNotes(questionId: String, userId: String): Flowable<Notes>

    @Query("SELECT * FROM notes WHERE item_code=:chapterCode and user_id=:userId")
    fun getNotesList(userId: String, chapterCode: String): Flowable<List<Notes>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNote(note: Notes): Completable

    /**
     * Only note_content changes; an unknown id updates no row and the Completable still completes.
     */
    @Query("update notes set note_content=:noteContent where id=:noteId")
    fun updateNote(noteId: String, noteContent: String): Completable

    @Delete
    fun removeNote(note: Notes): Completable
}
