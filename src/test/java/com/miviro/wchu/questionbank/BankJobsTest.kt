/*
 * Drives the question-bank screens under Robolectric at a fixed 360×740 dp screen, starting each
 * test through AppRun and moving on by tapping visible text. The private helpers build on each
 * other: tap waits for a text, clicks it and takes the activity that click started; practise
 * chains three taps to reach an answer page; answer and card act on that page; handIn combines
 * them to reach ExamResultActivity. back hands a finished child's result to its parent through
 * receiveResult, which the tests rely on to see the parent redraw its counts. Assertions compare
 * the flattened text list from AppRun.texts, so expected lists follow view order.
 */
package com.miviro.wchu.questionbank

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.test.platform.app.InstrumentationRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.miviro.wchu.AppRun
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.AppDataBaseDao
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.view.activity.AnswerQuestionActivity
import com.miviro.wchu.view.activity.ChapterListActivity
import com.miviro.wchu.view.activity.ExamResultActivity
import com.miviro.wchu.view.activity.MainActivity
import com.miviro.wchu.view.activity.PractiseHistoryActivity
import com.miviro.wchu.view.fragment.AnswerQuestionFragment
import com.miviro.wchu.view.fragment.TabHomePageFragment
import com.miviro.wchu.view.fragment.TabMyFragment
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** The question-bank jobs J4, J7, J9, J10, J20 from the start (jobs.md §1). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class BankJobsTest {
    /** Each test is a fresh install: the app's singletons let go of the last test's stores. */
    private fun texts(a: Activity) = AppRun.texts(a.window.decorView)

    /**
     * Takes the first attached TabHomePageFragment; first throws if none is attached, and view!!
     * fails the test if its view isn't created yet.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.first { it is TabHomePageFragment }.view!!

    /** Taps the row or tile showing [text] and opens the screen it starts. */
    private fun tap(a: Activity, text: String): Activity {
        // Waits, bounded by 3000, until a TextView with exactly this text exists, so the click
        // doesn't run before the screen has loaded its rows.
        AppRun.settle(3000) { AppRun.find(a.window.decorView) { it is android.widget.TextView && it.text == text } != null }
        AppRun.clickText(a.window.decorView, text)
        // peekNextStartedActivity only looks at the queued start and doesn't consume it, so
        // AppRun.next below can still take it.
        AppRun.settle(3000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        // A missing started activity fails here through !!; the extra settle lets the new screen
        // load before the caller reads it.
        return AppRun.next()!!.also { AppRun.settle(1500) }
    }

    /** The title-bar back arrow of [child]; its result goes to [parent] as the system hands it back. */
    private fun back(child: Activity, parent: Activity) {
        // Pressing the arrow only finishes the child; its result doesn't reach the parent until
        // the receiveResult call below.
        child.findViewById<View>(R.id.ivTitleBarBack).performClick()
        AppRun.settle(1000)
        // Passes the child's own intent, result code and result intent, so the parent's result
        // handling sees exactly what the child set.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppRun.settle(1500)
    }

    /** The question page on screen. */
    private fun page(q: Activity) = (q as AnswerQuestionActivity).supportFragmentManager.fragments
        .first { it is AnswerQuestionFragment && it.lifecycle.currentState == Lifecycle.State.RESUMED }.view!!

    /**
     * Waits for the page to show option rows, then taps the one whose text equals option, for
     * example "A".
     */
    private fun answer(q: Activity, option: String) {
        // runCatching is needed because page throws while no AnswerQuestionFragment is resumed
        // yet; the wait ends once an option title view is found.
        AppRun.settle(2000) { runCatching { AppRun.find(page(q)) { it.id == R.id.tvItemOptionTitle } }.getOrNull() != null }
        AppRun.clickText(page(q), option)
        AppRun.settle(500)
    }

    /** Opens the answer card; the dialog's root. */
    private fun card(q: Activity): View {
        // The dialog read afterwards is whatever AppRun.dialog returns after the tap, so the card
        // must be the latest dialog shown.
        q.findViewById<View>(R.id.tvAnswerCard).performClick()
        AppRun.settle(300)
        return AppRun.dialog()!!.window!!.decorView
    }

    /**
     * Reads the resource id the background of the i-th laid-out child was inflated from; i is a
     * child index, so it matches the question number only while all cells are on screen.
     */
    private fun cellBg(grid: RecyclerView, i: Int) = shadowOf(grid.getChildAt(i).background).createdFromResId

    /** Registers and logs in through the My tab (hand-in is for logged-in users). */
    private fun signIn(main: MainActivity) {
        // Index 2 of the main pager is the page holding TabMyFragment, whose login entry is
        // clicked next.
        main.findViewById<ViewPager2>(R.id.vpMain).currentItem = 2
        AppRun.settle(500)
        main.supportFragmentManager.fragments.first { it is TabMyFragment }.view!!.findViewById<View>(R.id.clMyLogin).performClick()
        val login = AppRun.next()!!
        // Registration is reached from the login screen, so the login activity stays underneath
        // and is used again after registering.
        AppRun.clickText(login.window.decorView, "注册")
        val reg = AppRun.next()!!
        // Builds an 11-digit number such as "139" + "12345678", so each run registers a number not
        // used before.
        val phone = "139" + (10000000..99999999).random()
        // Fills each (view id, text) pair, ticks the agreement box the button needs, submits and
        // waits until the screen is finishing.
        fun submit(a: Activity, button: Int, vararg f: Pair<Int, String>) {
            f.forEach { (id, s) -> a.findViewById<EditText>(id).setText(s) }
            a.findViewById<android.widget.CheckBox>(R.id.cbUserAgreement).isChecked = true
            a.findViewById<View>(button).performClick()
            AppRun.settle(5000) { a.isFinishing }
        }
        // Registers and then logs in with the same phone and password; the assertion after
        // confirms the stored login flag.
        submit(reg, R.id.btnRegister, R.id.etRegisterPhone to phone, R.id.etRegisterPassword to "secret1", R.id.etRegisterSurePassword to "secret1")
        submit(login, R.id.btnLogin, R.id.etLoginPhone to phone, R.id.etLoginPassword to "secret1")
        assertTrue(PreferenceUtils.getInstance().isLogin())
        // Returns to page 0, where tap finds the home tiles.
        main.findViewById<ViewPager2>(R.id.vpMain).currentItem = 0
    }

    /** 章节练习 → [row] → [section]: the section's chapter list and the answer page it opens. */
    private fun practise(main: MainActivity, row: String = "第一章 会计概述", section: String = "第一节 会计概念与目标"): Pair<Activity, Activity> {
        // Home tile, then chapter row, then section row; the defaults are the first chapter and
        // its first section.
        val sets = tap(main, "章节练习")
        val chapter = tap(sets, row)
        return chapter to tap(chapter, section)
    }

    /** Answers the first question right (A) and the second wrong (A), leaves the third, hands in. */
    private fun handIn(main: MainActivity): Pair<Activity, ExamResultActivity> {
        // The chapter list is returned too, so later steps can reopen the handed-in section from
        // it.
        val (chapter, q) = practise(main)
        answer(q, "A")
        // Tapping "2" on the card jumps the pager to the second question before answering it.
        AppRun.clickText(card(q), "2")
        AppRun.settle(500)
        answer(q, "A")
        AppRun.clickText(card(q), "交卷")
        AppRun.settle(1500)
        // Handing in must finish the answer page; the cast below fails if the next started screen
        // isn't ExamResultActivity.
        assertTrue(q.isFinishing)
        return chapter to AppRun.next() as ExamResultActivity
    }

    @Test
    fun bankUpdateDownloadsUnzipsAndRestarts() {
        // keepPrompt keeps the bank-update prompt on screen, so its "下载" button can be tapped.
        val main = AppRun.startMain(keepPrompt = true)
        AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "下载")
        val download = AppRun.dialog()!!
        assertTrue(AppRun.texts(download.window!!.decorView).contains("题库更新日期：2024-09-01 00:00:00"))
        // The wait ends when the app starts an activity, which is the restart after unpacking; the
        // progress and status checks come only after it.
        AppRun.settle(10000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        assertEquals(100, download.findViewById<ProgressBar>(R.id.pbDownload).progress)
        assertEquals("下载完成，执行解压", download.findViewById<android.widget.TextView>(R.id.tvDownloadNum).text)
        assertTrue(listOf(R.id.pbDownload, R.id.tvDownloadNum).all { download.findViewById<View>(it).height > 0 })
        // The download dialog must span more than 90% of the main window width.
        assertTrue(download.window!!.decorView.width > main.window.decorView.width * 0.9)
        val welcome = AppRun.next()!!
        // The restart goes through the package's launch activity, compared by component.
        assertEquals(main.packageManager.getLaunchIntentForPackage(main.packageName)!!.component, welcome.componentName)
        AppRun.settle(1500)
        val restarted = AppRun.next() as MainActivity
        AppRun.settle(5000)
        val rows = AppRun.texts(home(restarted))
        // Each home row reads title, answered count, "/total", so index + 2 is the first chapter's
        // total, "/7" after the update.
        assertEquals("/7", rows[rows.indexOf("第一章 会计概述") + 2])
        val bank = DatabaseUtils.getInstance().getDatabase(restarted)
        // The local version record now carries the downloaded update time.
        assertEquals("2024-09-01 00:00:00", AppDataBaseDao.getInstance().getLocationAppVersion(bank).updateTime)
        // AppRun.dialog still returns the same download dialog object after the restart.
        assertSame(download, AppRun.dialog())
    }

    @Test
    fun bankUpdateDownloadsWhereTheDecimalSeparatorIsAComma() {
        val locale = Locale.getDefault()
        // The German locale writes decimals with a comma; the test checks the download still
        // reaches 100 under it.
        Locale.setDefault(Locale.GERMANY)
        try {
            AppRun.startMain(keepPrompt = true)
            AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "下载")
            val download = AppRun.dialog()!!
            AppRun.settle(10000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
            assertEquals(100, download.findViewById<ProgressBar>(R.id.pbDownload).progress)
        } finally {
            // Restores the previous default locale even if an assertion fails, so later tests
            // aren't run in German.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun homeRowsCountEachChapterAfterARestart() {
        // Answers one question in the second chapter, leaves without handing in and relaunches, so
        // the counts come from what was stored.
        val q = practise(AppRun.startMain(), "第二章 资产", "第一节 货币资金").second
        answer(q, "A")
        q.findViewById<View>(R.id.ivTitleBarBack).performClick()
        AppRun.settle(1500)
        AppRun.launch()
        val restarted = AppRun.next(15000) as MainActivity
        AppRun.settle(5000)
        // dropWhile drops texts above the first chapter row; each row is title, answered count and
        // "/total".
        assertEquals(listOf("第一章 会计概述", "0", "/6", "第二章 资产", "1", "/6"), AppRun.texts(home(restarted)).dropWhile { it != "第一章 会计概述" })
    }

    @Test
    fun chapterTreeShowsChildrenWithCountsAndBackRedraws() {
        val main = AppRun.startMain()
        val sets = tap(main, "章节练习")
        // Two top chapters, each 0 of 6, which is the sum of their sections' 3 + 3 shown next.
        assertEquals(listOf("章节练习", "第一章 会计概述", "0", "/6", "第二章 资产", "0", "/6"), texts(sets))
        val chapter = tap(sets, "第一章 会计概述")
        assertEquals(listOf("第一章 会计概述", "第一节 会计概念与目标", "0", "/3", "第二节 会计要素", "0", "/3"), texts(chapter))
        val q = tap(chapter, "第一节 会计概念与目标")
        answer(q, "A")
        back(q, chapter)
        // After one answer and back, the section row reads 1 of 3; subList(1, 4) skips the title
        // bar text.
        assertEquals(listOf("第一节 会计概念与目标", "1", "/3"), texts(chapter).subList(1, 4))
        back(chapter, sets)
        // The parent chapter row also rises to 1 of 6 once the chapter list's result reaches the
        // set list.
        assertEquals(listOf("第一章 会计概述", "1", "/6"), texts(sets).subList(1, 4))
        // Opening the chapter straight from the home row must show the same list as the route
        // through the set list.
        assertEquals(texts(chapter), texts(tap(main, "第一章 会计概述")))
    }

    @Test
    fun handedInChapterOffersReportRestartOrCancel() {
        val main = AppRun.startMain()
        signIn(main)
        val (chapter, result) = handIn(main)
        result.findViewById<View>(R.id.ivTitleBarBack).performClick()
        fun row(): View {
            AppRun.clickText(chapter.window.decorView, "第一节 会计概念与目标")
            AppRun.settle(1500)
            val shown = AppRun.dialog()!!.window!!.decorView
            assertTrue(AppRun.texts(shown).contains("本次练习已交卷"))
            // The dialog must take more than 90% of the chapter window width.
            assertTrue(shown.width > chapter.window.decorView.width * 0.9)
            return shown
        }
        // Cancel must start nothing.
        AppRun.clickText(row(), "取消")
        assertNull(shadowOf(AppRun.app).peekNextStartedActivity())
        AppRun.clickText(row(), "查看结果")
        AppRun.settle(1500)
        // Different defaults (0 and -1) make the check fail if either intent lacks mkQuestionId.
        assertEquals(result.intent.getLongExtra("mkQuestionId", 0), AppRun.next()!!.intent.getLongExtra("mkQuestionId", -1))
        AppRun.clickText(row(), "重新练习")
        // The system pauses the list as soon as it starts the practice.
        assertTrue(shadowOf(AppRun.app).peekNextStartedActivity() != null || AppRun.settle(3000) { shadowOf(AppRun.app).peekNextStartedActivity() != null })
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chapter)
        val again = AppRun.next()!!
        AppRun.settle(2000)
        // Restarting gives a fresh three-question page that opens on question 1.
        assertEquals(3, again.findViewById<ViewPager>(R.id.viewPagerAnswerQuestion).adapter!!.count)
        assertEquals(listOf("单选题/判断题", "1", "/3"), AppRun.texts(page(again)).take(3))
        val user = PreferenceUtils.getInstance().userId
        val business = BusinessDatabase.getInstance(again)
        // Restarting clears the section's stored answer records and sets its readyNum in the list
        // counts to 0.
        assertEquals(0, business.recordsDao.getQuestionListByItemCode(user, 1, "KJ01-S1-1").blockingFirst().size)
        // subscribeOn moves the query to the io scheduler, so it doesn't run on the test thread
        // that blockingGet then blocks.
        assertEquals(0, business.listNumDao.getListNumByChapterCode("KJ01-S1-1", 1, user).subscribeOn(Schedulers.io()).blockingGet().readyNum)
    }

    @Test
    fun answerCardAndHandInOpenTheResultAndItsAnalysis() {
        val main = AppRun.startMain()
        signIn(main)
        val (_, q) = practise(main)
        answer(q, "A")
        AppRun.clickText(card(q), "2")
        AppRun.settle(500)
        // Card cell "2" moves the pager to item 1, as items count from 0.
        assertEquals(1, q.findViewById<ViewPager>(R.id.viewPagerAnswerQuestion).currentItem)
        answer(q, "A")
        val grid = card(q).findViewById<RecyclerView>(R.id.rvCouseNameList)
        // Cells read right, wrong, unanswered for the first, second and third questions.
        assertEquals(listOf(R.mipmap.question_options_right, R.mipmap.question_options_error, R.mipmap.question_options_normal), (0..2).map { cellBg(grid, it) })
        AppRun.clickText(grid.rootView, "交卷")
        AppRun.settle(1500)
        val result = AppRun.next() as ExamResultActivity
        AppRun.settle(1500)
        assertEquals("1", result.findViewById<android.widget.TextView>(R.id.tvExamResultRightCount).text)
        val resultGrid = result.findViewById<RecyclerView>(R.id.rvExamResult)
        assertEquals(listOf(R.mipmap.question_options_right, R.mipmap.question_options_error, R.mipmap.question_options_normal), (0..2).map { cellBg(resultGrid, it) })
        // The all-analysis button opens all 3 questions; the wrong-only one opens just the 1
        // answered wrongly; each shows its analysis block.
        for ((button, pages) in listOf(R.id.tvExamResultAllResolve to 3, R.id.tvExamResultErrorResolve to 1)) {
            result.findViewById<View>(button).performClick()
            val analysis = AppRun.next()!!
            AppRun.settle(2000)
            assertEquals(pages, analysis.findViewById<ViewPager>(R.id.viewPagerAnswerQuestion).adapter!!.count)
            assertEquals(View.VISIBLE, page(analysis).findViewById<View>(R.id.clQuestionResolveLayout).visibility)
        }
    }

    @Test
    fun mockPaperAnalysisShowsEveryPageFromWhereItOpens() {
        val main = AppRun.startMain()
        signIn(main)
        // Home tile, then the first mock paper, which opens straight on its answer page.
        val paper = tap(tap(main, "模拟试题"), "模拟试卷（一）")
        for (i in 1..4) {
            AppRun.clickText(card(paper), "$i")
            AppRun.settle(500)
            answer(paper, "A")
            // Each answered question here is confirmed with "确定" before the card jumps to the next
            // number.
            AppRun.clickText(page(paper), "确定")
        }
        AppRun.clickText(card(paper), "交卷")
        AppRun.settle(1500)
        val result = AppRun.next() as ExamResultActivity
        AppRun.settle(1500)
        result.findViewById<View>(R.id.tvExamResultAllResolve).performClick()
        val analysis = AppRun.next()!!
        AppRun.settle(2000)
        val pager = analysis.findViewById<ViewPager>(R.id.viewPagerAnswerQuestion)
        // After four questions were answered, the analysis opens on item 4, the fifth question.
        assertEquals(4, pager.currentItem)
        // Checks the opening page and then the first, so both ends of the analysis show a stem,
        // the right index and the analysis.
        for (i in listOf(4, 0)) {
            pager.currentItem = i
            AppRun.settle(1000)
            val shown = page(analysis)
            assertEquals("${i + 1}", shown.findViewById<android.widget.TextView>(R.id.tvQuestionCurrentIndex).text.toString())
            assertTrue(shown.findViewById<android.widget.TextView>(R.id.tvQuestionStem).text.isNotBlank())
            assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.clQuestionResolveLayout).visibility)
        }
    }

    @Test
    fun guestHandInMeetsTheLoginGate() {
        val (_, q) = practise(AppRun.startMain())
        answer(q, "A")
        AppRun.clickText(card(q), "交卷")
        // Without signIn, hand-in shows the guest dialog instead of finishing the page.
        assertTrue(AppRun.texts(AppRun.dialog()!!.window!!.decorView).contains("您当前为游客登录"))
        assertTrue(!q.isFinishing && shadowOf(AppRun.app).peekNextStartedActivity() == null)
    }

    @Test
    fun practiseHistoryListsFinishedAndUnfinishedAndReopensThem() {
        val main = AppRun.startMain()
        signIn(main)
        // Section one is handed in, two of three answered; section two gets one answer and is left
        // unfinished.
        val (chapter, _) = handIn(main)
        val q = tap(chapter, "第二节 会计要素")
        answer(q, "C")
        back(q, chapter)
        val history = tap(main, "练题历史")
        assertEquals(listOf("第一节 会计概念与目标", "共3题"), texts(history).dropWhile { it != "第一节 会计概念与目标" }.take(2))
        // 2 answered of 3 gives 66.67%.
        assertTrue(texts(history).contains("完成度：66.67%"))
        // A handed-in history row opens its result screen.
        assertTrue(tap(history, "第一节 会计概念与目标") is ExamResultActivity)
        AppRun.clickText(history.window.decorView, "未完成")
        AppRun.settle(1500)
        // On the unfinished tab, 1 of 3 answered gives 33.33%.
        assertTrue(texts(history).containsAll(listOf("第二节 会计要素", "共3题", "完成度：33.33%")))
        val resumed = tap(history, "第二节 会计要素")
        AppRun.settle(1500)
        // The unfinished practice reopens on item 1, the question after the one already answered.
        assertEquals(1, resumed.findViewById<ViewPager>(R.id.viewPagerAnswerQuestion).currentItem)
    }
}
