/*
 * Drives the answer page's collect, note and error-report actions and the 我的收藏, 我的笔记 and 我的错题
 * lists. Each test gets its MainActivity from main, which makes sure a user exists, sets that
 * user's VIP state on AppRun.server, relaunches and cancels the download prompt; answerPage then
 * walks to question 1 of the first section. Helpers wait on conditions through AppRun.settle, and
 * opened asserts that a screen was started before taking it. records descends the three list
 * levels, asserting one counted question at each, and single checks that a record row opens its
 * question alone with answer and analysis.
 */
package com.miviro.wchu.records

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager.widget.ViewPager
import com.miviro.wchu.AppRun
import com.google.android.material.tabs.TabLayout
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.ListNum
import com.miviro.wchu.database.business.room.entity.Records
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.QuestionDatabaseDao
import com.miviro.wchu.utils.AESUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.generateStudyMode
import io.reactivex.rxjava3.schedulers.Schedulers
import com.miviro.wchu.view.activity.AnswerQuestionActivity
import com.miviro.wchu.view.activity.MainActivity
import com.miviro.wchu.view.adapter.AnswerQuestionAdapter
import com.miviro.wchu.view.adapter.CommonRecordListAdapter
import com.miviro.wchu.view.fragment.AnswerQuestionFragment
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * J12-J14 on the answer page (collect, note, error report) and J17-J19 (my collections, notes,
 * mistakes), each from the start: home 第一章 → 第一节, question 1 (right answer A).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class RecordsJobsTest {
    /**
     * Text of the latest toast, or null when none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    private fun texts(a: Activity) = AppRun.texts(a.window.decorView)
    /**
     * Passes only if settle reports that clickText found the text; the text itself is the failure
     * message.
     */
    private fun tap(a: Activity, text: String) = assertTrue(text, AppRun.settle(6000) { AppRun.clickText(a.window.decorView, text) })
    /**
     * Walks up from v through its parents to the first view with a click listener and clicks it;
     * first throws if no ancestor has one.
     */
    private fun click(v: View) = generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    /**
     * Exact text match over the whole window; !! fails the test when missing.
     */
    private fun textView(a: Activity, text: String) = AppRun.find(a.window.decorView) { it is TextView && it.text.toString() == text }!!

    /** The next activity the app starts (after its async work), opened. */
    private fun opened(): Activity {
        // Fails unless a started activity is queued; AppRun.next then takes it.
        assertTrue(AppRun.settle(5000) { shadowOf(AppRun.app).peekNextStartedActivity() != null })
        return AppRun.next()!!
    }

    /** The Room store outlives a test in the sandbox (with screens still subscribed): each test gets a new one. */
    /**
     * MainActivity with the visitor logged in and VIP as [vip]: the sandbox's first test installs
     * afresh, then the app starts again from its launcher, so its own findById reads the stand-in.
     */
    private fun main(vip: Boolean = false): MainActivity {
        AppRun.server()
        // Starts the app once only when no user id is stored yet, so the VIP call below has a
        // user.
        if (PreferenceUtils.getInstance().userId.isEmpty()) AppRun.startMain()
        // A far-future expiry makes the user VIP; null clears it.
        AppRun.server().setVip(PreferenceUtils.getInstance().userId, if (vip) "2099-12-31" else null)
        // Relaunching makes the app read the VIP state set just above.
        AppRun.launch()
        val main = opened() as MainActivity
        // Waits until both the stored VIP flag matches and the download prompt is showing, then
        // cancels the prompt.
        assertTrue(AppRun.settle(8000) { PreferenceUtils.getInstance().isVip == vip && AppRun.dialogWith("下载", 0) != null })
        AppRun.clickText(AppRun.dialogWith("下载")!!, "取消")
        return main
    }

    private fun answerPage(main: Activity): AnswerQuestionActivity {
        tap(main, "第一章 会计概述")
        tap(opened(), "第一节 会计概念与目标")
        val page = opened() as AnswerQuestionActivity
        // The page counts as loaded once the options layout has children; a missing layout counts
        // as 0.
        assertTrue(AppRun.settle(5000) { (page.findViewById<ViewGroup>(R.id.llQuestionOptions)?.childCount ?: 0) > 0 })
        return page
    }

    private fun answer(page: Activity, option: String) {
        // Searches only the options layout, so a matching text elsewhere on the page isn't taken.
        click(AppRun.find(page.findViewById(R.id.llQuestionOptions)) { it is TextView && it.text.toString() == option }!!)
        AppRun.settle(500)
    }

    private fun openNotes(page: Activity): Activity {
        page.findViewById<View>(R.id.tvQuestionAnswerAddNote).performClick()
        return opened()
    }

    private fun save(notes: Activity, text: String) {
        notes.findViewById<EditText>(R.id.etAddNotesContent).setText(text)
        notes.findViewById<View>(R.id.btnAddNotesSubmit).performClick()
    }

    /** Saves [text] on the add-note page, waits for it to close and hands its result back to [page]. */
    private fun saveAndReturn(page: Activity, add: Activity, text: String) {
        save(add, text)
        assertTrue(AppRun.settle(3000) { add.isFinishing })
        // Hands the note screen's result to the answer page so it can show the saved note.
        shadowOf(page).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
    }

    /** A 我的… entry ([open]) → 第一章 → 第一节, each level counting one question: returns (第一章's list, the leaf's records). */
    private fun records(open: () -> Unit): Pair<Activity, Activity> {
        open()
        val top = opened()
        // Each level must list the chapter or section with "共1题" before it is tapped.
        assertTrue(AppRun.settle(3000) { texts(top).containsAll(listOf("第一章 会计概述", "共1题")) })
        tap(top, "第一章 会计概述")
        val sub = opened()
        assertTrue(AppRun.settle(3000) { texts(sub).containsAll(listOf("第一节 会计概念与目标", "共1题")) })
        tap(sub, "第一节 会计概念与目标")
        val mine = opened()
        // The leaf list must show exactly one record row.
        assertTrue(AppRun.settle(3000) { AppRun.find(mine.window.decorView) { it is RecyclerView && it.childCount == 1 } != null })
        // The section list is returned so tests can check its count drops after a delete.
        return sub to mine
    }

    /** Tapping the row opens its question alone, with the answer and the analysis. */
    private fun single(row: View, userAnswer: String): Activity {
        click(row)
        val page = opened() as AnswerQuestionActivity
        // The row opens the page in its single-question mode for question id 1.
        assertEquals("single", page.questionSingle)
        assertEquals(1L, page.intent.getLongExtra(AnswerQuestionActivity.KEY_QUESTION_ID, 0))
        assertTrue(AppRun.settle(3000) {
            // Waits for the right answer A, the user's answer and the analysis text in the page's
            // joined texts.
            texts(page).joinToString().let { "正确答案 A" in it && "你的答案 $userAnswer" in it && "属于拓展职能" in it }
        })
        return page
    }

    private fun deleteSelected(mine: Activity) {
        // Enters edit mode, selects the row through its time view, then deletes.
        tap(mine, "编辑")
        click(mine.findViewById(R.id.tvItemCommonRecordListTime))
        tap(mine, "删除")
    }

    @Test
    fun j12_collectAndUncollect_behindTheVipGate() {
        val guest = answerPage(main())
        // Without VIP, collecting shows the login dialog and the button keeps "收藏".
        guest.findViewById<View>(R.id.tvAnswerCollection).performClick()
        assertTrue(AppRun.settle(2000) { "您未登录，前往【登录】页面进行登录" in AppRun.texts(AppRun.dialog()!!.window!!.decorView) })
        assertEquals("收藏", guest.findViewById<TextView>(R.id.tvAnswerCollection).text.toString())

        val page = answerPage(main(vip = true))
        val button = page.findViewById<TextView>(R.id.tvAnswerCollection)
        button.performClick()
        assertTrue(AppRun.settle(3000) { button.text.toString() == "已收藏" })
        assertEquals("收藏成功", toast())
        // The second tap is made only after page.isrequestion is false again.
        assertTrue(AppRun.settle(8000) { !page.isrequestion })
        button.performClick()
        assertTrue(AppRun.settle(3000) { button.text.toString() == "收藏" })
        assertEquals("取消收藏成功", toast())
    }

    @Test
    fun j13_addAndEditNote() {
        val page = answerPage(main())
        answer(page, "A")
        val note = page.findViewById<TextView>(R.id.tvQuestionAnswerNoteContent)
        val add = openNotes(page)
        assertTrue("添加笔记" in texts(add))
        // Saving empty text only shows a toast and leaves the screen open.
        save(add, "")
        assertEquals("请输入笔记内容", toast())
        saveAndReturn(page, add, "核算和监督")
        assertEquals("添加成功", toast())
        // The note text updates on the same page once the result is handed back.
        assertEquals("核算和监督", note.text.toString())
        // The page learns the new note's id when its notes query re-emits after the insert; a tap before that adds again.
        val pager = page.findViewById<ViewPager>(R.id.viewPagerAnswerQuestion)
        val shown = (pager.adapter as AnswerQuestionAdapter).getItem(pager.currentItem)
        // Reads the fragment's private noteId by reflection until it is set.
        assertTrue(AppRun.settle(3000) { AnswerQuestionFragment::class.java.getDeclaredField("noteId").apply { isAccessible = true }.get(shown) != null })

        val edit = openNotes(page)
        // With a note present, the same button opens the screen in edit mode.
        assertTrue("修改笔记" in texts(edit))
        saveAndReturn(page, edit, "基本职能：核算和监督")
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("保存成功", toast())
        assertTrue(AppRun.settle(3000) { note.text.toString() == "基本职能：核算和监督" })
    }

    @Test
    fun j14_reportAnAnswerError() {
        val page = answerPage(main())
        answer(page, "B")
        page.findViewById<View>(R.id.tvQuestionAnswerFeedback).performClick()
        val report = opened()
        // Counts stored feedback first, so exactly one new entry is expected.
        val sent = AppRun.server().feedback().size
        report.findViewById<View>(R.id.btnAnswerFeedbackSubmit).performClick()
        assertEquals("请输入反馈内容", toast())
        // Leading and trailing spaces are stored trimmed.
        report.findViewById<EditText>(R.id.etAnswerFeedback).setText(" 解析与答案不符 ")
        // "有错别字" is tapped twice and ends unselected; only "答案有问题" stays.
        listOf("有错别字", "答案有问题", "有错别字").forEach { AppRun.clickText(report.window.decorView, it) }
        report.findViewById<View>(R.id.btnAnswerFeedbackSubmit).performClick()
        assertTrue(AppRun.settle(5000) { report.isFinishing })
        assertEquals("提交成功", toast())
        val stored = AppRun.server().feedback()
        assertEquals(sent + 1, stored.size)
        // Stored content is the selected tag, "；", then the trimmed text: "答案有问题；解析与答案不符".
        assertEquals("答案有问题；解析与答案不符", stored.last().get("content").asString)
        assertEquals(PreferenceUtils.getInstance().userId, stored.last().get("userId").asString)
    }

    @Test
    fun j17_myCollections() {
        val main = main(vip = true)
        val page = answerPage(main)
        page.findViewById<View>(R.id.tvAnswerCollection).performClick()
        assertTrue(AppRun.settle(3000) { toast() == "收藏成功" })
        page.findViewById<View>(R.id.ivTitleBarBack).performClick()
        val (sub, mine) = records { tap(main, "我的收藏") }
        // The collected question wasn't answered, so the row shows "未作答".
        val alone = single(mine.findViewById(R.id.tvItemCommonRecordListTime), "未作答")
        answer(alone, "A")
        // Answering in the single view shows the new answer.
        assertTrue(texts(alone).joinToString(), "您的答案 A" in texts(alone))
        alone.finish()
        deleteSelected(mine)
        // After deleting, the section list no longer shows "共1题".
        assertTrue(AppRun.settle(3000) { toast() == "删除成功" && "共1题" !in texts(sub) })
    }

    @Test
    fun j18_myNotes() {
        val main = main()
        val page = answerPage(main)
        answer(page, "A")
        saveAndReturn(page, openNotes(page), "核算和监督")
        page.findViewById<View>(R.id.ivTitleBarBack).performClick()
        // Page 2 of the main pager holds the notes entry; the click below is retried until the
        // view exists.
        main.findViewById<ViewPager2>(R.id.vpMain).currentItem = 2
        val (sub, mine) = records { assertTrue(AppRun.settle(3000) { main.findViewById<View>(R.id.tvTabMyNotes)?.performClick() == true }) }
        single(textView(mine, "核算和监督"), "A")
        mine.findViewById<View>(R.id.ivItemNotesMore).performClick()
        // The note's menu asks for confirmation; "确定" deletes it.
        AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "确定")
        assertTrue(AppRun.settle(3000) { toast() == "删除成功" && "共1题" !in texts(sub) })
    }

    /**
     * A bank one level deeper: 第三章 → two sections → a leaf each. The sections' counts add up in
     * 第三章's one row; 第四章 (counted, but no collections) shows no row; a tab with no chapters none.
     */
    @Test
    fun j17_deeperChaptersShowOneSummedRow() {
        val main = main()
        // Opens the bank's SQLite file directly to add chapters the app will read.
        val bank = SQLiteDatabase.openDatabase(main.getDatabasePath(DatabaseUtils.DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READWRITE)
        listOf("KJ01-S3:KJ01:第三章 负债", "KJ01-S3-1:KJ01-S3:第一节 流动负债", "KJ01-S3-2:KJ01-S3:第二节 非流动负债", "KJ01-S4:KJ01:第四章 所有者权益").forEach {
            // Each string splits on ":" into code, parent and title, so "KJ01-S3-1:KJ01-S3:第一节
            // 流动负债" sits under "KJ01-S3".
            bank.execSQL("INSERT INTO chapter (code, parent_id, title, type_id, type_code, flag, subject_num) VALUES (?, ?, ?, 'special', 'KJ01', 0, 1)", it.split(":").toTypedArray())
        }
        // Adds a "考前押题" type row, whose tab label marks where the list's texts start.
        bank.execSQL("INSERT INTO special (type_code, type_id, type_name) VALUES ('KJ01', 'exam', '考前押题')")
        // Closed before the app opens the file.
        bank.close()
        val user = PreferenceUtils.getInstance().userId.toLong()
        // KJ01-S4 gets 0 collections and each S3 section 1, so 第三章 shows 1 + 1 = 2 and 第四章 no row.
        listOf("KJ01-S4" to 0, "KJ01-S3-1" to 1, "KJ01-S3-2" to 1).forEach { (code, n) ->
            BusinessDatabase.getInstance(main).listNumDao.addListNum(ListNum(typeCode = code, noteNum = 1, collectNum = n, userId = user, studyType = generateStudyMode()))
                .subscribeOn(Schedulers.io()).blockingGet()
        }
        tap(main, "我的收藏")
        val top = opened()
        assertTrue(AppRun.settle(3000) { "第三章 负债" in texts(top) })
        AppRun.settle(1000)
        assertEquals(listOf("第三章 负债", "共2题"), texts(top).dropWhile { it != "考前押题" }.drop(1))
        // After selecting tab 3, nothing follows the "考前押题" label.
        top.findViewById<TabLayout>(R.id.tlListNumRecord).getTabAt(3)!!.select()
        AppRun.settle(1000)
        assertEquals(listOf("考前押题"), texts(top).dropWhile { it != "考前押题" })
    }

    @Test
    fun j19_myMistakes() {
        val main = main()
        val page = answerPage(main)
        answer(page, "B")
        page.findViewById<View>(R.id.ivTitleBarBack).performClick()
        val (sub, mine) = records { tap(main, "我的错题") }
        // The mistake row shows the wrong answer B and opens its question alone.
        single(textView(mine, "你的答案：B"), "B")
        deleteSelected(mine)
        assertTrue(AppRun.settle(3000) { toast() == "删除成功" && "共1题" !in texts(sub) })
    }

    @Test
    fun j19_aRowTakenOverBeforeItsQuestionLoadedShowsItsOwnQuestion() {
        val main = main()
        val page = answerPage(main)
        answer(page, "B")
        // Answers the second question with "A" on its own fragment, so the section holds two
        // records.
        val pager = page.findViewById<ViewPager>(R.id.viewPagerAnswerQuestion).apply { currentItem = 1 }
        AppRun.settle(1000)
        click(AppRun.find((pager.adapter as AnswerQuestionAdapter).getItem(1).view!!) { it is TextView && it.text.toString() == "A" }!!)
        AppRun.settle(500)
        page.findViewById<View>(R.id.ivTitleBarBack).performClick()
        tap(main, "我的错题")
        tap(opened(), "第一章 会计概述")
        val sub = opened()
        // The rows' question lookups answer late: after the first row has been given the other mistake.
        RxJavaPlugins.setOnObservableAssembly { if (it is ObservableFromCallable) it.delaySubscription(3, TimeUnit.SECONDS) else it }
        val mine = try {
            tap(sub, "第一节 会计概念与目标")
            opened().also { m -> assertTrue(AppRun.settle(3000) { AppRun.find(m.window.decorView) { it is RecyclerView && it.childCount == 2 } != null }) }
        } finally {
            // Removes the hook even on failure so later tests run undelayed.
            RxJavaPlugins.setOnObservableAssembly(null)
        }
        deleteSelected(mine)
        AppRun.settle(4000)
        val rv = AppRun.find(mine.window.decorView) { it is RecyclerView } as RecyclerView
        val left = (rv.adapter as CommonRecordListAdapter<*>).data.single() as Records
        // Decodes the stem of the one remaining record's question from the bank.
        val stem = AESUtils.decode(QuestionDatabaseDao.getInstance().queryQuestion(DatabaseUtils.getInstance().getDatabase(mine), left.questionId.toInt()).question)
        // Strips tags, so "<p>x</p>" gives "x"; the row must show its own record's stem.
        assertEquals(stem.replace(Regex("<[^>]*>"), "").trim(), rv.getChildAt(0).findViewById<TextView>(R.id.tvItemCommonRecordListTitle).text.toString().trim())
    }
}
