/*
 * Runs practice flows through the real pages: a home-tab chapter row opens a chapter list, and a
 * leaf row there opens AnswerQuestionActivity. Answers are checked against the decoded question
 * bank and against the business database's answer records and chapter counters. The helpers locate
 * the page for the current question by its index label, because the pager also keeps neighbouring
 * pages as children. Tests that change shared state, such as VIP on the server or the study-mode
 * constants, restore it in finally blocks.
 */
package com.miviro.wchu.practice

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.miviro.wchu.AppRun
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.Records
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao
import com.miviro.wchu.database.question.room.dao.QuestionDatabaseDao
import com.miviro.wchu.utils.AESUtils
import com.miviro.wchu.utils.ConstantUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.utils.generateStudyMode
import com.miviro.wchu.view.activity.AnswerQuestionActivity
import com.miviro.wchu.view.activity.LoginActivity
import com.miviro.wchu.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import io.reactivex.rxjava3.schedulers.Schedulers

/** J8, J11, J15, J16: practising from the home tab, a mock paper, daily practice, the answer page's display and timer, the study mode. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class PracticeJobsTest {
    /**
     * Read on each use, since logging in can change the user id.
     */
    private val user get() = PreferenceUtils.getInstance().userId
    private fun pager(a: Activity) = a.findViewById<ViewPager>(R.id.viewPagerAnswerQuestion)

    /** The question page now shown (only the current page is resumed and numbered). */
    private fun q(a: Activity): View {
        // Searches only the pager's present children. Questions load off the main thread, so the
        // search retries for up to four seconds.
        val p = pager(a)
        // The index label is one-based: currentItem 2 looks for a page labelled "3".
        val n = "${p.currentItem + 1}"
        // Assigned inside the settle predicate. If no page matches in time, reading it at the
        // return throws UninitializedPropertyAccessException.
        lateinit var found: View
        AppRun.settle(4000) {
            (0 until p.childCount).map(p::getChildAt).firstOrNull {
                it.findViewById<TextView>(R.id.tvQuestionCurrentIndex).text.toString() == n &&
                    it.findViewById<TextView>(R.id.tvQuestionStem).text.isNotEmpty()
            }?.also { found = it } != null
        }
        return found
    }

    /** Question [i]'s page, once the questions (loaded off the main thread) are in the pager. */
    private fun go(a: Activity, i: Int): View {
        // Waits until the adapter holds more than i questions. Before that, ViewPager cannot move
        // to index i.
        AppRun.settle(4000) { (pager(a).adapter?.count ?: 0) > i }
        pager(a).currentItem = i
        return q(a)
    }
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * A click on text that cannot be found fails with the text as the message. The short settle
     * lets the page react before the next step.
     */
    private fun click(v: View, text: String) { assertTrue(text, AppRun.clickText(v, text)); AppRun.settle(300) }

    /** Home chapter row → its chapter list (returned) → the leaf row's answer page. */
    private fun openLeaf(main: MainActivity, row: String, leaf: String): Pair<Activity, AnswerQuestionActivity> {
        // The chapter list page is kept and returned so a test can tap the same leaf again later
        // to resume it.
        click(main.window.decorView, row)
        val list = AppRun.next()!!
        // Retries the click until the leaf row has loaded into the list.
        AppRun.settle(3000) { AppRun.clickText(list.window.decorView, leaf) }
        return list to reopen()
    }

    private fun reopen(): AnswerQuestionActivity {
        // Waits for the answer page to start, opens it, and waits until its current question page
        // has a stem.
        AppRun.settle(3000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        val a = AppRun.next() as AnswerQuestionActivity
        q(a)
        return a
    }

    @Test
    fun practiseChapterChecksSavesAndResumes() {
        val main = AppRun.startMain()
        var (list, a) = openLeaf(main, "第一章 会计概述", "第一节 会计概念与目标")
        var v = q(a)
        val db = DatabaseUtils.getInstance().getDatabase(a)
        // The first page must show question 1's stem, decoded and stripped of HTML tags.
        val stem = AESUtils.decode(QuestionDatabaseDao.getInstance().queryQuestion(db, 1).question).replace(Regex("<[^>]*>"), "")
        assertEquals(stem, text(v, R.id.tvQuestionStem).trim())
        assertEquals("单选题/判断题", text(v, R.id.tvQuestionType))
        // Picking B shows A as the right answer, so this question is recorded as wrong.
        click(v, "B")
        assertEquals("正确答案 A", text(v, R.id.tvQuestionRightAnswerText))
        v = go(a, 1)
        // The second question has true/false options, and B is recorded as right there.
        assertTrue(AppRun.texts(v).containsAll(listOf("正确", "错误")))
        click(v, "B")
        v = go(a, 2)
        assertEquals("多选题/不定项选择题", text(v, R.id.tvQuestionType))
        // Confirming a multiple-choice question with nothing picked only shows the toast.
        click(v, "确定")
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.ivTitleBarBack).performClick()
        AppRun.settle(1500)

        val business = BusinessDatabase.getInstance(a)
        val records = business.recordsDao.getQuestionListByItemCode(user, 1, "KJ01-S1-1").blockingFirst()
        // Exactly two records exist: question 1 wrong and question 2 right. The empty confirmation
        // on the third question added nothing.
        assertEquals(listOf(1L to 0, 2L to 1), records.map { it.questionId to it.isRight })
        // Subscribed on the IO scheduler so the query does not run on the test's main thread.
        val num = business.listNumDao.getListNumByChapterCode("KJ01-S1-1", 1, user).subscribeOn(Schedulers.io()).blockingGet()
        // The chapter counters read two done and one wrong, matching the records.
        assertEquals(2 to 1, num.readyNum to num.errorNum)

        AppRun.clickText(list.window.decorView, "第一节 会计概念与目标")
        a = reopen()
        // Reopening the leaf resumes at index 2, the first unanswered question.
        assertEquals(2, pager(a).currentItem)
        v = q(a)
        listOf("A", "B", "C").forEach { click(v, it) }
        click(v, "确定")
        // A multiple-choice answer is shown as its letters joined by commas.
        assertTrue(text(v, R.id.tvQuestionUserAnswerText).contains("A,B,C"))
        // Returning to the first question shows the answer saved in the earlier visit.
        assertEquals("你的答案 B", text(go(a, 0), R.id.tvQuestionUserAnswerText))
        val last = business.recordsDao.getQuestionListByItemCode(user, 1, "KJ01-S1-1").blockingFirst().last()
        // The newest record is question 3, now right after A, B and C were picked.
        assertEquals(3L to 1, last.questionId to last.isRight)
    }

    @Test
    fun indefiniteAndEssayQuestions() {
        val main = AppRun.startMain()
        // The second leaf has an indefinite-choice question at index 1 and an essay question at
        // index 2.
        val a = openLeaf(main, "第一章 会计概述", "第二节 会计要素").second
        var v = go(a, 1)
        assertEquals("多选题/不定项选择题", text(v, R.id.tvQuestionType))
        listOf("A", "B").forEach { click(v, it) }
        click(v, "确定")
        v = go(a, 2)
        assertEquals("问答题", text(v, R.id.tvQuestionType))
        // For an essay question, viewing the analysis reveals the resolve layout.
        click(v, "查看解析")
        assertTrue(v.findViewById<View>(R.id.clQuestionResolveLayout).isShown)
        val records = BusinessDatabase.getInstance(a).recordsDao.getQuestionListByItemCode(user, 1, "KJ01-S1-2").blockingFirst()
        // Only the two answered questions are recorded, both with isRight 0.
        assertEquals(listOf(5L to 0, 6L to 0), records.map { it.questionId to it.isRight })
    }

    @Test
    fun dailyPracticeOpensTodaysQuestions() {
        val main = AppRun.startMain()
        click(main.window.decorView, "每日一练")
        val a = AppRun.next() as AnswerQuestionActivity
        val db = DatabaseUtils.getInstance().getDatabase(a)
        // The page must show the same daily list the DAO returns for subject "KJ01", starting with
        // its first entry.
        val today = ListBeanDatabaseDao.getInstance().getEverydayQuestionList(db, "KJ01").blockingFirst()
        val v = q(a)
        // The total label reads ten questions.
        assertEquals("/10", text(v, R.id.tvQuestionTotalCount))
        val stem = AESUtils.decode(QuestionDatabaseDao.getInstance().queryQuestion(db, today[0].questionId).question)
        assertEquals(stem.replace(Regex("<[^>]*>"), ""), text(v, R.id.tvQuestionStem).trim())
    }

    @Test
    fun mockPaperResumesPastTheFourthQuestionWithEveryPageShown() {
        var (list, a) = openLeaf(AppRun.startMain(), "模拟试题", "模拟试卷（一）")
        for (i in 0 until 4) go(a, i).let { v ->
            click(v, (AppRun.find(v) { it.id == R.id.tvItemOptionTitle && it.isShown } as TextView).text.toString())
            AppRun.clickText(v, "确定")
        }
        a.findViewById<View>(R.id.ivTitleBarBack).performClick()
        AppRun.settle(1500)
        AppRun.clickText(list.window.decorView, "模拟试卷（一）")
        a = reopen()
        // After four answered questions, reopening resumes at index 4, the fifth question.
        assertEquals(4, pager(a).currentItem)
        a.findViewById<View>(R.id.tvAnswerCard).performClick()
        AppRun.settle(300)
        // Choosing "1" on the answer card goes back to the first question, whose analysis shows
        // because it was answered.
        click(AppRun.dialog()!!.window!!.decorView, "1")
        assertTrue(q(a).findViewById<View>(R.id.clQuestionResolveLayout).isShown)
    }

    @Test
    fun tenthQuestionStopsANonVipAndLetsAVipAnswer() {
        var main = AppRun.startMain()
        click(main.window.decorView, "每日一练")
        // Index 9 is the tenth daily question. Answering it as a visitor brings up the login
        // dialog.
        var tenth = go(AppRun.next()!!, 9)
        click(tenth, "A")
        val gate = AppRun.dialogWith("您未登录，前往【登录】页面进行登录")!!
        click(gate, "登录")
        assertEquals(LoginActivity::class.java.name, shadowOf(AppRun.app).nextStartedActivity.component!!.className)
        // loginFlow is set to "questionLogin" when this dialog leads to the login page.
        assertEquals("questionLogin", PreferenceUtils.getInstance().loginFlow)
        // The server's VIP grant is removed in finally, even if an assertion fails, so later tests
        // see a user without VIP.
        try {
            AppRun.server().setVip(user, "2099-12-31")
            main = AppRun.startMain()
            // A new main page picks up VIP from the server, which may take up to fifteen seconds.
            assertTrue(AppRun.settle(15000) { PreferenceUtils.getInstance().isVip })
            click(main.window.decorView, "每日一练")
            tenth = go(AppRun.next()!!, 9)
            click(tenth, "A")
            assertTrue(tenth.findViewById<View>(R.id.clQuestionResolveLayout).isShown)
        } finally {
            AppRun.server().setVip(user, null)
        }
    }

    @Test
    fun nightModeAndTimerPause() {
        val main = AppRun.startMain()
        val a = openLeaf(main, "第二章 资产", "第一节 货币资金").second
        a.findViewById<View>(R.id.tvAnswerSetting).performClick()
        click(AppRun.dialog()!!.window!!.decorView, "夜间模式")
        // Night mode sets the TyDataUtils flag. It also recolours the pager background, the
        // question stem and the answer-card label.
        assertTrue(TyDataUtils.getinit().isyejian)
        assertEquals(0xff242424.toInt(), (pager(a).background as ColorDrawable).color)
        assertEquals(0xffffffff.toInt(), q(a).findViewById<TextView>(R.id.tvQuestionStem).currentTextColor)
        assertEquals(0xffffffff.toInt(), a.findViewById<TextView>(R.id.tvAnswerCard).currentTextColor)
        a.findViewById<View>(R.id.tvAnswerSetting).performClick()
        click(AppRun.dialog()!!.window!!.decorView, "日间模式")
        assertFalse(TyDataUtils.getinit().isyejian)
        // Day mode clears the flag and gives the stem its dark text colour again.
        assertEquals(0xff333333.toInt(), q(a).findViewById<TextView>(R.id.tvQuestionStem).currentTextColor)

        // Tapping the timer opens the pause dialog, and the continue button closes it.
        a.findViewById<View>(R.id.tvAnswerTime).performClick()
        val pause = AppRun.dialog()!!
        assertTrue(AppRun.texts(pause.window!!.decorView).containsAll(listOf("休息一下", "继续")))
        click(pause.window!!.decorView, "继续")
        assertFalse(pause.isShowing)

        // The answer card stops the timer while it is open: picking a question or closing it runs it again.
        // (The window is visible on a device; here it is told so, or the timer never ticks.)
        a.window.decorView.dispatchWindowVisibilityChanged(View.VISIBLE)
        // The timer label's text is sampled before and after each way of leaving the answer card.
        val timer = a.findViewById<TextView>(R.id.tvAnswerTime)
        // Checks both ways of leaving the answer card: picking question 2, and the card's back
        // arrow.
        for (pick in listOf(true, false)) {
            a.findViewById<View>(R.id.tvAnswerCard).performClick()
            AppRun.settle(300)
            val card = AppRun.dialog()!!.window!!.decorView
            if (pick) click(card, "2") else card.findViewById<View>(R.id.ivTitleBarBack).performClick()
            // The label is read right after the card closes and must change within 2.5 seconds for
            // the timer to count as running again.
            val shown = timer.text.toString()
            assertTrue("pick=$pick", AppRun.settle(2500) { timer.text.toString() != shown })
        }
    }

    @Test
    fun aDoneChapterWithNoHistoryClosesOnBack() {
        val main = AppRun.startMain()
        // Answer records with no practice history, as a restart from the home tab leaves them.
        for (id in 1L..3L) BusinessDatabase.getInstance(main).recordsDao
            .generateQuestionRecord(Records(userId = user.toLong(), questionId = id, itemCode = "KJ01-S1-1", studyType = 1)).subscribeOn(Schedulers.io()).blockingAwait()
        // With records for questions 1 to 3 and no practice history, opening the leaf must show
        // the chapter-done toast.
        click(main.window.decorView, "第一章 会计概述")
        val list = AppRun.next()!!
        AppRun.settle(3000) { AppRun.clickText(list.window.decorView, "第一节 会计概念与目标") }
        AppRun.settle(3000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        val a = AppRun.next() as AnswerQuestionActivity
        assertTrue(AppRun.settle(3000) { ShadowToast.getTextOfLatestToast() == "该章节已做完，是否重新做题？" })
        // Back then finishes the answer page directly.
        a.findViewById<View>(R.id.ivTitleBarBack).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun studyModeDialogSavesTheModeTheCodeReads() {
        val main = AppRun.startMain()
        click(main.window.decorView, "第一章 会计概述")
        val list = AppRun.next()!!
        // Starting from mode 2 makes the switch to self-study mode visible. The finally block
        // restores mode 1 and an empty count for the other tests.
        ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE = 2
        try {
            list.findViewById<View>(R.id.tvTitleBarEndTitle).performClick()
            val d = AppRun.dialog()!!.window!!.decorView
            click(d, "50题")
            click(d, "自学模式")
            click(d, "保存")
            // generateStudyMode returns 1 after self-study mode is saved, and the count constant
            // holds "50".
            assertEquals(1, generateStudyMode())
            assertEquals("50", ConstantUtils.DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT)
        } finally {
            ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE = 1
            ConstantUtils.DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT = ""
        }
    }
}
