/*
 * Drives the course tab and the pages it opens under Robolectric, against the AppRun.server() test
 * server. The @Before start opens the main screen on pager index 1 and waits for three course
 * rows, so every test begins from the same list. titles reads the visible rows, openCourse taps a
 * row and waits for the detail tabs, orderFrom taps buy and returns the payment page, and logIn
 * registers and logs in through the app's own pages. post feeds the player's JavaScript bridge the
 * way the web page would. Purchases are marked paid on the server with markPaid, except in the one
 * test that sets PayTask's result.
 */
package com.miviro.wchu.course

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.alipay.sdk.app.PayTask
import com.google.android.material.tabs.TabLayout
import com.miviro.wchu.AppRun
import com.miviro.wchu.R
import com.miviro.wchu.network.entity.OrderBean
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.view.activity.CourseDetailActivity
import com.miviro.wchu.view.activity.LoginActivity
import com.miviro.wchu.view.activity.MainActivity
import com.miviro.wchu.view.activity.MyCoursesActivity
import com.miviro.wchu.view.activity.PlayActivity
import com.miviro.wchu.view.activity.RegisterActivity
import com.miviro.wchu.view.activity.WaitToPaymentOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The course jobs J31-J36 from the start: course tab, detail, buying, playing, handout, my courses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class CourseJobsTest {
    /**
     * Set by start(). A test that calls start() again replaces it with the newly launched main
     * screen.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = AppRun.startMain()
        // Pager index 1 is the course tab.
        main.findViewById<ViewPager2>(R.id.vpMain).currentItem = 1
        // If three rows never appear, the first assertion of each test fails rather than this
        // wait.
        AppRun.settle(5000) { titles().size == 3 }
    }

    @Test
    fun courseTabListsFiltersSortsAndSearches() {
        assertEquals(listOf("基础精讲班", "全程通关套餐", "免费入门课"), titles())
        // Sorting by ascending price moves the free course first.
        pick(R.id.tsf_zh_ll, "价格升序")
        assertEquals(listOf("免费入门课", "基础精讲班", "全程通关套餐"), titles())
        // The class filter 套餐班 leaves only the bundle.
        pick(R.id.tsf_bj_ll, "套餐班")
        assertEquals(listOf("全程通关套餐"), titles())
        // Tab 2 changes the subject. The next two checks expect the class filter to reset to 全部.
        main.findViewById<TabLayout>(R.id.tlListNumRecord).getTabAt(2)!!.select() // 经济法基础: the class filter goes back to 全部
        assertTrue(AppRun.settle(3000) { titles() == listOf("免费入门课") })
        assertEquals("全部", main.findViewById<TextView>(R.id.tsf_bj_tv).text)
        // Searching "通关" within 经济法基础 finds nothing.
        main.findViewById<EditText>(R.id.hf_number_et).apply { setText("通关") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppRun.settle(3000) { titles().isEmpty() })
        // Back on 全部, the search term still applies, so only the bundle matches.
        main.findViewById<TabLayout>(R.id.tlListNumRecord).getTabAt(0)!!.select() // 全部: the whole subject
        assertTrue(AppRun.settle(3000) { titles() == listOf("全程通关套餐") })
    }

    @Test
    fun aCategoryWithoutSubjectsDropsTheSubjectChosenBefore() {
        // Adds a category row with no subjects straight into the bank database before the app
        // reads it again.
        SQLiteDatabase.openDatabase(main.getDatabasePath("wchu.db").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.execSQL("INSERT INTO kemu VALUES(?, ?, ?, NULL)", arrayOf(6, "ZZ", "其他考试")) }
        // Runs the whole start again, so main becomes the new launch that sees the added row.
        start() // the next start reads a bank with a category that has no subjects
        main.findViewById<TabLayout>(R.id.tlListNumRecord).getTabAt(2)!!.select() // 经济法基础
        assertTrue(AppRun.settle(3000) { titles() == listOf("免费入门课") })
        main.findViewById<View>(R.id.tsf_name_ll).performClick()
        // Picks the empty category on the page that tsf_name_ll opens.
        AppRun.clickText(AppRun.next()!!.window.decorView, "其他考试")
        // A manual pause and resume lets the course tab react to the changed choice before the
        // list is checked.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        assertTrue(AppRun.settle(3000) { titles().isEmpty() })
    }

    @Test
    fun courseDetailShowsLessonsTeachersAndIntroduction() {
        val detail = openCourse("基础精讲班")
        val shown = AppRun.texts(detail.window.decorView)
        // An unbought course shows its prices, lessons, teacher and the buy button.
        assertTrue(shown.containsAll(listOf("基础精讲班", "￥199", "￥399", "1年", "考点精讲", "课表", "讲师", "第一章 基础知识", "第二章 真题解析", "王老师", "立即购买")))
        // Without a purchase, the study button must not show.
        assertTrue("开始学习" !in shown)
        // Neither tvkongge placeholder may be visible.
        assertTrue(AppRun.find(detail.window.decorView) { (it.id == R.id.tvkongge || it.id == R.id.tvkongge2) && it.isShown } == null)
        // 切换课程 → 立即学习 reloads the page with the course it saved
        detail.findViewById<View>(R.id.tvCourseDetailSwitchKeMu).performClick()
        // The reload must not duplicate content: the checks below expect 2 tabs and one 考点精讲.
        AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "立即学习")
        AppRun.settle(3000)
        assertEquals(2, detail.findViewById<TabLayout>(R.id.tlCourseDetail).tabCount)
        assertEquals(1, AppRun.texts(detail.window.decorView).count { it == "考点精讲" })
        val bundle = openCourse("全程通关套餐")
        // The bundle course has an 介绍 tab instead of 讲师.
        assertEquals(listOf("介绍", "课表"), (0..1).map { bundle.findViewById<TabLayout>(R.id.tlCourseDetail).getTabAt(it)!!.text })
        // The introduction is loaded as data into the WebView, so its content is read from the
        // last loadDataWithBaseURL call.
        assertTrue(shadowOf(bundle.findViewById<WebView>(R.id.webViewCourseIntroduce)).lastLoadDataWithBaseURL.data.contains("含基础精讲与考前冲刺"))
    }

    @Test
    fun buyingACourseOpensItsUnpaidPaymentPage() {
        // logIn returns the user id, used below to ask the server for that user's orders.
        val user = logIn()
        val pay = orderFrom(openCourse("基础精讲班"))
        val order = pay.intent.getSerializableExtra(WaitToPaymentOrderActivity.KEY_ORDER_BEAN_DATA) as OrderBean
        // The payment page is opened with order type 3.
        assertEquals(3, pay.intent.getIntExtra(WaitToPaymentOrderActivity.KEY_ORDER_TYPE, 0))
        // Exactly one order was created for this user, and it is the one on the payment page.
        assertEquals(listOf(order.orderNo), AppRun.server().orderNos(user))
        // The order is unpaid, so reopening the course still offers 立即购买.
        assertTrue("立即购买" in AppRun.texts(openCourse("基础精讲班").window.decorView))
    }

    @Test
    fun boughtCoursePlaysLessonsInTurnAndKeepsThePosition() {
        logIn()
        // The server marks the order paid, so the course counts as bought without a payment step.
        AppRun.server().markPaid((orderFrom(openCourse("基础精讲班")).intent.getSerializableExtra("orderData") as OrderBean).orderNo)
        val detail = openCourse("基础精讲班")
        // A bought course shows 开始学习 and today's date.
        assertTrue(AppRun.texts(detail.window.decorView).containsAll(listOf("开始学习", LocalDate.now().toString())))
        detail.findViewById<View>(R.id.tvCourseDetailStudy).performClick()
        val play = AppRun.next() as PlayActivity
        // The first lesson starts at time 0.
        assertTrue(AppRun.settle(3000) { url(play).contains("player-l101.html?isAndroid=1&autoplay=true&time=0") })
        // A pause at 12.3 is stored for lesson l101 as 12.
        post(play, """{"data":{"currentTime":12.3,"type":"pause"}}""")
        assertEquals(12, PreferenceUtils.getInstance().getVideotime("l101"))
        // Ending l102 moves on to l201 in the next chapter.
        post(play, """{"data":{"currentTime":300,"type":"ended"}}""")
        assertTrue(AppRun.settle(3000) { url(play).contains("player-l102.html") })
        post(play, """{"data":{"currentTime":200,"type":"ended"}}""")
        assertTrue(AppRun.settle(3000) { url(play).contains("player-l201.html") })
    }

    @Test
    fun playerMovesOnPastAChapterTheUserCollapsedOrExpanded() {
        logIn()
        AppRun.server().markPaid((orderFrom(openCourse("基础精讲班")).intent.getSerializableExtra("orderData") as OrderBean).orderNo)
        val detail = openCourse("基础精讲班")
        // Taps the second chapter header in the detail page before playing.
        tap(detail, "第二章 真题解析")
        detail.findViewById<View>(R.id.tvCourseDetailStudy).performClick()
        val play = AppRun.next() as PlayActivity
        assertTrue(AppRun.settle(3000) { url(play).contains("player-l101.html") })
        // Taps the first chapter header inside the player. Playback must still advance through
        // both chapters.
        tap(play, "第一章 基础知识")
        for (next in listOf("l102", "l201")) {
            post(play, """{"data":{"currentTime":60,"type":"ended"}}""")
            assertTrue(next, AppRun.settle(3000) { url(play).contains("player-$next.html") })
        }
        // The 2.1 lesson row is listed once, not duplicated by the header taps.
        assertEquals(1, AppRun.texts(play.window.decorView).count { it == "2.1 历年真题" })
    }

    @Test
    fun unboughtPaidLessonIsRefused() {
        logIn()
        val detail = openCourse("基础精讲班")
        tap(detail, "第一章 基础知识")
        // A paid lesson in an unbought course is refused with a toast.
        tap(detail, "1.2 重点考点")
        assertTrue(AppRun.settle(3000) { ShadowToast.getTextOfLatestToast() == "请先购买该课程" })
        // The trial lesson opens the player even without a purchase.
        tap(detail, "1.1 概述（试听）")
        val play = AppRun.next() as PlayActivity
        assertTrue(AppRun.settle(3000) { url(play).contains("player-l101.html") })
        // When the trial ends and the next lesson is paid, a dialog appears and the player stays
        // on l101.
        post(play, """{"data":{"currentTime":60,"type":"ended"}}""")
        assertTrue(AppRun.settle(3000) { AppRun.dialog()?.isShowing == true })
        assertTrue("该章节为付费内容，请购买后观看" in AppRun.texts(AppRun.dialog()!!.window!!.decorView))
        assertTrue(url(play).contains("player-l101.html"))
    }

    @Test
    fun buyingFromThePlayerKeepsItsLessonListOnce() {
        val play = playTrial()
        // The detail page opened by playTrial, reached through CourseDetailActivity's static
        // field.
        val detail = CourseDetailActivity.mCourseDetailActivity!!
        assertTrue(AppRun.settle(3000) { url(play).contains("player-l101.html") })
        post(play, """{"data":{"currentTime":60,"type":"ended"}}""")
        assertTrue(AppRun.settle(3000) { AppRun.dialog()?.isShowing == true })
        AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "购买")
        AppRun.settle(4000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        // Kept so the result can be fed back to the player later.
        val asked = shadowOf(AppRun.app).nextStartedActivity
        val pay = AppRun.open(asked)
        // Sets the payment SDK's test result for this click and restores "6001" in finally.
        PayTask.setTestResultStatus("9000")
        try {
            pay.findViewById<View>(R.id.tvWaitToPaymentPaySurerl).performClick()
            AppRun.settle(5000) { pay.isFinishing }
        } finally {
            PayTask.setTestResultStatus("6001")
        }
        // Waits up to 3000 for a tab change, then requires the tabs to still be 课表 and 讲师.
        AppRun.settle(3000) { tabs(detail) != listOf("课表", "讲师") } // the detail page asks again whether it is bought
        assertEquals(listOf("课表", "讲师"), tabs(detail))
        AppRun.server().markPaid((asked.getSerializableExtra("orderData") as OrderBean).orderNo)
        // Delivers the payment page's result to the player as if it had returned.
        shadowOf(play).receiveResult(asked, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        AppRun.settle(1500)
        // The lesson list must still hold the first chapter exactly once after the purchase.
        assertEquals(1, AppRun.texts(play.window.decorView).count { it == "第一章 基础知识" })
    }

    @Test
    fun handoutTabShowsTheHandoutAndOpensIt() {
        val play = playTrial()
        // Tab 1 on the player is the handout list.
        play.findViewById<TabLayout>(R.id.tlCourseDetail).getTabAt(1)!!.select()
        assertEquals("1.1 概述（试听）.pdf", play.findViewById<TextView>(R.id.name_tv).text)
        play.findViewById<View>(R.id.llCourseTeacherContent).performClick()
        val view = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Tapping the handout opens the server's PDF URL with ACTION_VIEW.
        assertEquals(AppRun.server().baseUrl() + "files/l101.pdf", view.dataString)
    }

    @Test
    fun myCoursesListsBoughtCoursesAfterLogin() {
        // Logged out, 我的课程 shows a dialog whose 登录 button opens the login page.
        main.findViewById<View>(R.id.tsf_course_tv).performClick()
        AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "登录")
        assertTrue(AppRun.next() is LoginActivity)
        // Logs in through separately opened pages, not the one started above.
        logIn()
        AppRun.server().markPaid((orderFrom(openCourse("全程通关套餐")).intent.getSerializableExtra("orderData") as OrderBean).orderNo)
        main.findViewById<View>(R.id.tsf_course_tv).performClick()
        val mine = AppRun.next() as MyCoursesActivity
        val rv = mine.findViewById<RecyclerView>(R.id.rvMyCourses)
        // Only the course whose order was marked paid appears.
        assertTrue(AppRun.settle(3000) { rv.childCount == 1 })
        assertEquals("全程通关套餐", rv.getChildAt(0).findViewById<TextView>(R.id.tvItemTabStudyCourseTitle).text)
    }

    /**
     * Empty when the list view is absent. Only the rows attached to the RecyclerView are read.
     */
    private fun titles(): List<String> {
        val rv = main.findViewById<RecyclerView>(R.id.rvTabStudy) ?: return emptyList()
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvItemTabStudyCourseTitle).text.toString() }
    }

    /** Opens the filter popup under [anchor] and picks [label]. */
    private fun pick(anchor: Int, label: String) {
        // The popup items carry two leading spaces, so the label is searched with that prefix.
        main.findViewById<View>(anchor).performClick()
        AppRun.settle(300)
        AppRun.clickText(shadowOf(AppRun.app).latestPopupWindow.contentView, "  $label")
        AppRun.settle(1500)
    }

    /** Taps the course tab's row [name] and returns its detail page once loaded. */
    private fun openCourse(name: String): CourseDetailActivity {
        // Switches back to the course tab first, so this works after earlier navigation.
        main.findViewById<ViewPager2>(R.id.vpMain).currentItem = 1
        AppRun.clickText(main.findViewById(R.id.rvTabStudy), name)
        val detail = AppRun.next() as CourseDetailActivity
        // Waits for the detail tabs, then gives 300 more for the rest of the page.
        AppRun.settle(4000) { detail.findViewById<TabLayout>(R.id.tlCourseDetail).tabCount > 0 }
        AppRun.settle(300)
        return detail
    }

    /** Taps 立即购买 and returns the payment page the app opened. */
    private fun orderFrom(detail: CourseDetailActivity): Activity {
        detail.findViewById<View>(R.id.tvCourseDetailBuy).performClick()
        // peek does not consume the intent, so next() can still take it.
        AppRun.settle(4000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        return AppRun.next() as WaitToPaymentOrderActivity
    }

    /** A logged-in user's player on 基础精讲班's trial lesson, opened from the detail's lesson list. */
    private fun playTrial(): PlayActivity {
        logIn()
        val detail = openCourse("基础精讲班")
        // The chapter is expanded first so its trial lesson row can be tapped.
        tap(detail, "第一章 基础知识")
        tap(detail, "1.1 概述（试听）")
        return AppRun.next() as PlayActivity
    }

    private fun tap(page: Activity, text: String) {
        AppRun.clickText(page.window.decorView, text)
        // Each tap is followed by 500 of settling for the page to react.
        AppRun.settle(500)
    }

    private fun tabs(page: Activity) = page.findViewById<TabLayout>(R.id.tlCourseDetail).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text } }

    /**
     * Empty when nothing has loaded yet, so the contains checks return false instead of throwing.
     */
    private fun url(play: Activity) = shadowOf(play.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl ?: ""

    /** What the player page posts through the JS bridge. */
    private fun post(play: Activity, json: String) {
        // Gets the object the player registered under the name video_message.
        val bridge = shadowOf(play.findViewById<WebView>(R.id.mWebView)).getJavascriptInterface("video_message")
        // Called by reflection because the test cannot see the object's type. isAccessible allows
        // the call even if the method is not public.
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, json)
        AppRun.settle(300)
    }

    /** Registers a new phone number and logs in with it through the app's own pages; returns the user id. */
    private fun logIn(): String {
        // "139" plus 8 random digits gives an 11-digit number.
        val phone = "139" + (10000000..99999999).random()
        // Registers and then logs in with the same phone number, each on a page opened by intent.
        for (cls in listOf(RegisterActivity::class.java, LoginActivity::class.java)) {
            val page = AppRun.open(Intent(AppRun.app, cls))
            val root = page.window.decorView
            // Each pass fills the first empty EditText found. The sequence ends when none is left.
            // The first field gets the phone and the rest get "secret1", so the password and its
            // confirmation match.
            generateSequence { AppRun.find(root) { it is EditText && it.text.isEmpty() } as EditText? }
                .forEachIndexed { i, e -> e.setText(if (i == 0) phone else "secret1") }
            (AppRun.find(root) { it is CheckBox } as CheckBox).isChecked = true
            // Taps whichever submit button the page has.
            AppRun.find(root) { it.id == R.id.btnRegister || it.id == R.id.btnLogin }!!.performClick()
            AppRun.settle(4000) { page.isFinishing }
        }
        // Both pages must have finished with the user logged in.
        assertTrue(PreferenceUtils.getInstance().isLogin)
        return PreferenceUtils.getInstance().userId
    }
}
