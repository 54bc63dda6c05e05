/*
 * Exercises the business Room DAOs against an in-memory database. Each test writes through a DAO's
 * Rx calls, blocks on them, and reads back through the same DAO or a sibling DAO. In the
 * collection test, adding or removing a collection row and moving the chapter's collectNum counter
 * are separate calls, and the caller must make both.
 */
package com.miviro.wchu.database.business

import android.app.Application
import androidx.room.Room
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.Collection
import com.miviro.wchu.database.business.room.entity.ListNum
import com.miviro.wchu.database.business.room.entity.MKQuestion
import com.miviro.wchu.database.business.room.entity.Notes
import com.miviro.wchu.database.business.room.entity.Records
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessDaoTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a new empty database.
     * allowMainThreadQueries lets the blocking Rx calls run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BusinessDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Releases the in-memory database after each test. The next test's instance builds its own.
     */
    @After
    fun close() = db.close()

    @Test
    fun collectingThenRemovingLeavesTheCountAsItWas() {
        db.listNumDao.addListNum(ListNum(typeCode = "c1", userId = 7, studyType = 1, collectNum = 2)).blockingGet()
        val collection = Collection(questionId = 11, userId = 7, itemCode = "c1", rawAddTime = "t")
        db.collectionDao.addCollection(collection).blockingAwait()
        // The counter is moved by this call, not by the insert. It takes the type code, the study
        // type and the user id as a string, so the starting value of 2 should read back as 3.
        db.listNumDao.updateCollectionCountByAddQuestionParent("c1", 1, "7").blockingAwait()
        assertEquals(3, db.listNumDao.getListNumByChapterCode("c1", 1, "7").blockingGet().collectNum)
        assertEquals(1, db.collectionDao.getCollectionList("7", "c1").blockingFirst().size)

        db.collectionDao.removeCollection(collection).blockingAwait()
        db.listNumDao.updateCollectionCountByDeleteQuestionParent("c1", 1, "7").blockingAwait()
        assertEquals(2, db.listNumDao.getListNumByChapterCode("c1", 1, "7").blockingGet().collectNum)
        assertTrue(db.collectionDao.getCollectionList("7", "c1").blockingFirst().isEmpty())
        // Once the row is gone, getCollection emits an error rather than a value. materialize
        // turns that error into a notification, so the test can check isOnError without
        // blockingGet throwing.
        assertTrue(db.collectionDao.getCollection("11", "7").materialize().blockingGet().isOnError)
    }

    @Test
    fun aNoteAddedThenEditedReadsBackEdited() {
        db.notesDao.addNote(Notes(questionId = 5, userId = 7, itemCode = "c1", note = "first")).blockingAwait()
        val added = db.notesDao.getNotes("5", "7").blockingFirst()
        // The generated id is read back from the inserted note and passed to updateNote as a
        // string.
        db.notesDao.updateNote(added.id.toString(), "second").blockingAwait()
        assertEquals("second", db.notesDao.getNotes("5", "7").blockingFirst().note)
        assertEquals(listOf("second"), db.notesDao.getNotesList("7", "c1").blockingFirst().map { it.note })
    }

    @Test
    fun onlyWrongAnswersAreErrorRecords() {
        // Indices 0 to 4 become question ids with isRight values 1, 0, 1, 0, 0, so ids 1, 3 and 4
        // are the wrong answers.
        listOf(1, 0, 1, 0, 0).forEachIndexed { i, right ->
            db.recordsDao.generateQuestionRecord(
                Records(userId = 7, questionId = i.toLong(), isRight = right, itemCode = "c1", studyType = 1)
            ).blockingAwait()
        }
        // This wrong answer under item code "c2" must stay out of the "c1" error list, which shows
        // that the list filters by item code.
        db.recordsDao.generateQuestionRecord(Records(userId = 7, questionId = 9, isRight = 0, itemCode = "c2", studyType = 1))
            .blockingAwait()
        assertEquals(5, db.recordsDao.getQuestionListByItemCode("7", 1, "c1").blockingFirst().size)
        assertEquals(listOf(1L, 3L, 4L), db.recordsDao.getErrorQuestionList("7", 1, "c1").blockingFirst().map { it.questionId })
    }

    @Test
    fun aPracticeRecordIsResumedUnfinishedAndListedOnceHandedIn() {
        val dao = db.mkQuestionDao
        val record = MKQuestion(typeCode = "subject1", itemCode = "c1", mkType = 1, userId = 7, idx = 3)
        // The insert returns the new row id. Copying it onto the record makes the later update hit
        // the same row.
        record.id = dao.addPractiseHistory(record).blockingGet()

        val resumed = dao.getPractiseHistory(1, "7", "c1").blockingGet()
        assertEquals(0, resumed.isSubmit)
        assertEquals(3, resumed.idx)
        // The last argument selects rows by isSubmit. The unsubmitted record appears under 0 and
        // does not appear under 1 until it is updated.
        assertTrue(dao.getPractiseHistoryList("7", "subject1", 1).blockingFirst().isEmpty())
        assertEquals(1, dao.getPractiseHistoryList("7", "subject1", 0).blockingFirst().size)

        record.isSubmit = 1
        dao.updatePractiseHistory(record).blockingAwait()
        assertEquals(1, dao.getPractiseHistory(1, "7", "c1").blockingGet().isSubmit)
        assertEquals(listOf(record.id), dao.getPractiseHistoryList("7", "subject1", 1).blockingFirst().map { it.id })
        // An unknown item code makes getPractiseHistory error instead of completing with a default
        // record.
        assertTrue(dao.getPractiseHistory(1, "7", "other").materialize().blockingGet().isOnError)
    }
}
