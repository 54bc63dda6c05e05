/*
 * Checks the question bank that DatabaseHelper.initDataBase installs and DatabaseUtils opens as a
 * plain SQLiteDatabase, which the DAO singletons then query. The tests walk the two category
 * levels, the practice sets and the chapter tree with its question counts. They also decode
 * question content, check how done questions are left out, and check the daily list. The last test
 * copies a newer database file over the installed one and checks that initDataBase keeps it and
 * that a new handle reads it.
 */
package com.miviro.wchu.database.question

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.miviro.wchu.database.question.room.dao.AppDataBaseDao
import com.miviro.wchu.database.question.room.dao.KeMuDataBaseDao
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao
import com.miviro.wchu.database.question.room.dao.QuestionDatabaseDao
import com.miviro.wchu.database.question.room.dao.SpecialDataBaseDao
import com.miviro.wchu.utils.AESUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionBankTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var db: SQLiteDatabase
    private val chapters = ListBeanDatabaseDao.getInstance()

    /**
     * Runs before each test, so db always holds the handle from the latest initDataBase call.
     */
    @Before
    fun openShippedBank() {
        DatabaseHelper.initDataBase(app)
        db = DatabaseUtils.getInstance().getDatabase(app)
    }

    @Test
    fun subjectSetsAndChapterTreeWithCounts() {
        val kemu = KeMuDataBaseDao.getInstance()
        // The first category level has exactly two entries. The first second-level entry under the
        // first of them is taken as the subject for the rest of the test.
        assertEquals(2, kemu.queryKeMuFirstCategory(db).size)
        val subject = kemu.queryKeMuSecondCategory(db, kemu.queryKeMuFirstCategory(db)[0].typeCode)[0].typeCode
        // A null parent code yields an empty list rather than an error.
        assertEquals(emptyList<Any>(), kemu.queryKeMuSecondCategory(db, null))

        val sets = SpecialDataBaseDao.getInstance().getHomPageSpecialList(db, subject).blockingFirst()
        assertEquals(listOf("章节练习", "模拟试题", "历年真题"), sets.map { it.typeName })
        assertTrue(sets.all { it.typeCode == subject })

        val top = chapters.getHomePageChapterList(db, subject, "special").blockingFirst()
        // Top chapters carry flag 0. Their leaves carry flag 1 and point back to them through
        // parentId.
        assertTrue(top.size >= 2 && top.all { it.flag == 0 })
        for (parent in top) {
            val leaves = chapters.getChapterList(db, parent.code, parent.typeId).blockingFirst()
            assertTrue(leaves.isNotEmpty() && leaves.all { it.flag == 1 && it.parentId == parent.code })
            // A parent's subjectNum must equal the sum over its leaves. For example, leaves of 3
            // and 4 questions give a parent of 7.
            assertEquals(parent.subjectNum, leaves.sumOf { it.subjectNum })
            // Looking up a leaf's parent by code returns the top chapter, whose own parentId is
            // the subject code.
            assertEquals(subject, chapters.getChapterListByCode(db, leaves[0].parentId).blockingFirst()[0].parentId)
        }
        val all = chapters.getChapterListByTypeCode(db, subject).blockingFirst()
        // getQuestionList returns the subject's question count, which must match the sum of the
        // top-level chapter counts.
        assertEquals(top.sumOf { it.subjectNum }, chapters.getQuestionList(db, subject).blockingFirst())
        // Each practice set on the home page corresponds to one distinct typeId among the
        // subject's direct children.
        assertEquals(sets.size, all.filter { it.parentId == subject }.map { it.typeId }.distinct().size)
        // The subject code is not itself a chapter code, so querying it by code finds no rows.
        assertTrue(chapters.getChapterListByCode(db, subject).blockingFirst().isEmpty())
    }

    @Test
    fun leafChapterQuestionsDecodeAndDoneOnesAreLeftOut() {
        // The subject here is the first second-level entry under the first-level code "KJ".
        val subject = KeMuDataBaseDao.getInstance().queryKeMuSecondCategory(db, "KJ")[0].typeCode
        val leaves = chapters.getChapterListByTypeCode(db, subject).blockingFirst().filter { it.flag == 1 }
        val types = mutableSetOf<Int>()
        for (leaf in leaves) {
            // The last argument is a comma-separated list of question ids to leave out. An empty
            // string leaves out none, so the relation count equals the leaf's subjectNum.
            val relations = chapters.queryQuestionRelationList(db, leaf.code, "")
            assertEquals(leaf.subjectNum, relations.size)
            for (relation in relations) {
                assertEquals(subject, relation.typeCode)
                val question = QuestionDatabaseDao.getInstance().queryQuestion(db, relation.questionId)
                // Stems are stored encoded. Decoding each one must give an HTML paragraph that
                // contains at least one CJK ideograph.
                assertTrue(AESUtils.decode(question.question).matches(Regex("<p>.*[\\u4e00-\\u9fa5].*</p>")))
                types += question.questionType
                // Types 1 to 3 carry option JSON whose first item is labelled A. Type 4 is only
                // required to appear somewhere in the set.
                if (question.questionType in 1..3) assertTrue(question.answerJson.startsWith("[{\"itemDesc\":\"A\""))
            }
        }
        assertEquals(setOf(1, 2, 3, 4), types)

        val leaf = leaves[0].code
        val ids = chapters.queryQuestionRelationList(db, leaf, "").map { it.questionId }
        // Leaving out the first id plus an id that is not in the leaf (999) removes only the first
        // question.
        assertEquals(ids.drop(1), chapters.queryQuestionRelationList(db, leaf, "${ids[0]},999").map { it.questionId })
        assertTrue(chapters.queryQuestionRelationList(db, leaf, ids.joinToString(",")).isEmpty())
        // "1" must not leave out 11, 21, ...
        assertEquals(ids, chapters.queryQuestionRelationList(db, leaf, ids.map { it * 10 + 1 }.joinToString(",")).map { it.questionId })

        // The daily list must hold ten distinct questions, all from the subject.
        val everyday = chapters.getEverydayQuestionList(db, subject).blockingFirst()
        assertEquals(10, everyday.map { it.questionId }.distinct().size)
        assertTrue(everyday.all { it.typeCode == subject })
    }

    @Test
    fun downloadedBankReplacesFileAndIsNotOverwritten() {
        // The installed bank's app_version row has a non-empty update time.
        val shipped = AppDataBaseDao.getInstance().getLocationAppVersion(db).updateTime
        assertTrue(shipped.isNotEmpty())
        // what the update's unzip does: a newer wchu.db over the old one
        val newer = app.getDatabasePath("newer.db")
        // Builds a database containing only the app_version table with one newer row. It is then
        // copied over the installed file, replacing it.
        SQLiteDatabase.openOrCreateDatabase(newer, null).use {
            it.execSQL("CREATE TABLE app_version (id INTEGER PRIMARY KEY, app_code TEXT NOT NULL, update_time TEXT NOT NULL)")
            it.execSQL("INSERT INTO app_version VALUES(1, 'wchu', '2099-01-01 00:00:00')")
        }
        newer.copyTo(app.getDatabasePath(DatabaseUtils.DATABASE_NAME), overwrite = true)

        // initDataBase runs again over the replaced file. The reopened handle must differ from the
        // one opened in setup, and it must read the newer row.
        DatabaseHelper.initDataBase(app)
        val reopened = DatabaseUtils.getInstance().getDatabase(null)
        assertNotEquals(db, reopened)
        assertEquals("2099-01-01 00:00:00", AppDataBaseDao.getInstance().getLocationAppVersion(reopened).updateTime)
        // With a null database, getLocationAppVersion returns a record with an empty update time
        // instead of throwing.
        assertEquals("", AppDataBaseDao.getInstance().getLocationAppVersion(null).updateTime)
    }
}
