/*
 * Drives the account screens end to end under Robolectric. Each test starts the app through
 * AppRun, walks from the My tab into the login and register pages, and then checks toasts,
 * PreferenceUtils values and what the AppRun.server() test server recorded. The helpers build on
 * one another: myTab brings up the My tab, submit fills a form and waits for its toast, register
 * and logIn wrap submit, and signIn chains them into a full register-then-login that returns to
 * the My tab. PreferenceUtils' singleton is the state each test reads after a step, and
 * AppRun.settle gives asynchronous work time to land before an assertion.
 */
package com.miviro.wchu.account

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.miviro.wchu.AppRun
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.ListNum
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao
import com.miviro.wchu.network.entity.UserBean
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.generateStudyMode
import com.miviro.wchu.view.activity.LoginActivity
import com.miviro.wchu.view.activity.MainActivity
import com.miviro.wchu.view.activity.RegisterActivity
import com.miviro.wchu.view.fragment.TabHomePageFragment
import com.miviro.wchu.view.fragment.TabMyFragment
import com.miviro.wchu.view.helper.ILoginCallback
import com.miviro.wchu.view.helper.LoginSingleton
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient

/** The account jobs (J21-J26, J37-J40) from the start: register, log in, the My tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class AccountJobsTest {
    /**
     * Default password for register and logIn. It has 9 characters, inside the 6-18 range that
     * registerThenLogIn shows the register page enforcing.
     */
    private val pw = "secret123"
    /**
     * A getter, so PreferenceUtils.getInstance() is fetched on each read rather than held in a
     * field from construction.
     */
    private val prefs get() = PreferenceUtils.getInstance()

    /** A fresh install per test: the singletons that hold the previous test's preferences and business database start over. */
    private fun newPhone() = "138" + (10000000..99999999).random()

    /**
     * Pager index 2 is the My tab. The fragment is looked up by type: first throws if no
     * TabMyFragment exists, and view!! throws if its view has not been created.
     */
    private fun myTab(main: MainActivity): View {
        main.findViewById<ViewPager2>(R.id.vpMain).currentItem = 2
        AppRun.settle(1000)
        return main.supportFragmentManager.fragments.first { it is TabMyFragment }.view!!
    }

    /** Fills [fields], sets the agreement box, taps [button]; returns the toast it brings (waiting for the stand-in). */
    private fun submit(a: Activity, button: Int, fields: Map<Int, String>, agree: Boolean = true): String? {
        // Each map entry is an EditText id paired with the text to put into it.
        fields.forEach { (id, text) -> a.findViewById<EditText>(id).setText(text) }
        // The agreement box is set on every submit, so the login page must also have a
        // cbUserAgreement box.
        a.findViewById<CheckBox>(R.id.cbUserAgreement).isChecked = agree
        // Clears earlier toasts so that the wait below ends only on a toast raised by this click.
        ShadowToast.reset()
        a.findViewById<View>(button).performClick()
        // Waits up to 5000 for a toast. If none comes, null is returned and the caller's
        // assertEquals against the expected message fails.
        AppRun.settle(5000) { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * sure defaults to password, so the confirmation matches unless a test passes a different
     * value.
     */
    private fun register(reg: Activity, phone: String, password: String = pw, sure: String = password, agree: Boolean = true) =
        submit(reg, R.id.btnRegister, mapOf(R.id.etRegisterPhone to phone, R.id.etRegisterPassword to password, R.id.etRegisterSurePassword to sure), agree)

    /**
     * Goes through submit, so it waits for the login toast in the same way as register.
     */
    private fun logIn(login: Activity, phone: String, password: String = pw) =
        submit(login, R.id.btnLogin, mapOf(R.id.etLoginPhone to phone, R.id.etLoginPassword to password))

    /** My tab header -> Login -> 注册 -> Register, then log in with that password; back on the My tab (resumed). */
    private fun signIn(main: MainActivity, phone: String, onRegister: (Activity) -> Unit = {}, onLogin: (Activity) -> Unit = {}): View {
        // Opens the My tab first, because the login entry is its clMyLogin header.
        val my = myTab(main)
        my.findViewById<View>(R.id.clMyLogin).performClick()
        // next() takes the activity started by the header click and fails the cast if it is not
        // LoginActivity.
        val login = AppRun.next() as LoginActivity
        AppRun.clickText(login.window.decorView, "注册")
        val reg = AppRun.next() as RegisterActivity
        // Runs before the successful registration, so validation failures can be tried on the same
        // register page.
        onRegister(reg)
        assertEquals("注册成功", register(reg, phone))
        // A successful registration finishes the register page, which leaves the login page for
        // the next step.
        assertTrue(reg.isFinishing)
        onLogin(login)
        assertEquals("登录成功", logIn(login, phone))
        assertTrue(login.isFinishing)
        // Pauses and resumes main by hand, so that whatever the My tab does on resume runs before
        // the caller reads the returned view.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        AppRun.settle(1000)
        return my
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Throws if no dialog is showing, because of dialog()!! and window!!.
     */
    private fun confirm() = AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "确定")

    /**
     * Takes the next started intent and returns its short class name, or null if none is queued.
     * Each call consumes one intent.
     */
    private fun opened() = shadowOf(AppRun.app).nextStartedActivity?.component?.className?.substringAfterLast('.')

    @Test
    fun registerThenLogIn() {
        val main = AppRun.startMain()
        val home = main.supportFragmentManager.fragments.first { it is TabHomePageFragment } as TabHomePageFragment
        var told: UserBean? = null
        // Installs a callback that records the UserBean the app hands out and still forwards it to
        // the home fragment.
        LoginSingleton.getInstance().setLoginCallback(object : ILoginCallback {
            override fun onLoginSuccess(user: UserBean) { told = user; home.onLoginSuccess(user) }
        })
        val phone = newPhone()
        // Validation cases: "1380013800" has 10 digits, "12345" has 5 characters (below 6), 19
        // ones exceed 18, "secret124" does not match the password, and the last case leaves the
        // agreement box unchecked.
        val my = signIn(main, phone, onRegister = { reg ->
            assertEquals("请输入正确的手机号", register(reg, "1380013800"))
            assertEquals("请输入6-18位的密码", register(reg, phone, "12345"))
            assertEquals("请输入6-18位的密码", register(reg, phone, pw, "1".repeat(19)))
            assertEquals("两次输入的密码不一致", register(reg, phone, pw, "secret124"))
            assertEquals("请先勾用户协议和隐私政策", register(reg, phone, agree = false))
        }, onLogin = { login -> assertEquals("密码错误", logIn(login, phone, "wrong123")) })
        // told is set only through the callback, so the !! fails if the login never reported its
        // user.
        assertEquals(phone, told!!.phone)
        assertTrue(prefs.isLogin)
        assertEquals(told!!.id, prefs.userId)
        assertEquals(phone, text(my, R.id.tvTabMyUserName))
        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.btnTabMyLoginOut).visibility)
    }

    @Test
    fun requestsKeepTheTokenOutOfTheLog() {
        // Filled from whatever threads log through OkHttp, so every access is synchronized.
        val lines = ArrayList<String>()
        // java.util.logging loggers are shared across the JVM, so the handler must be removed
        // afterward.
        val log = Logger.getLogger(OkHttpClient::class.java.name)
        val keep = object : Handler() {
            // Keeps only the message text of each record.
            override fun publish(r: LogRecord) = synchronized(lines) { lines.add(r.message); Unit }
            override fun flush() = Unit
            override fun close() = Unit
        }
        log.addHandler(keep)
        try {
            AppRun.startMain()
        } finally {
            // Removed in finally so the handler does not outlive this test, even if startMain
            // throws.
            log.removeHandler(keep)
        }
        // The token must be non-empty for the containment check below to mean anything, because an
        // empty string is contained in every line.
        assertTrue(prefs.loginToken.isNotEmpty())
        assertEquals(emptyList<String>(), synchronized(lines) { lines.filter { prefs.loginToken in it } })
    }

    @Test
    fun logoutAndCloseAccountReturnToVisitor() {
        val main = AppRun.startMain()
        var my = signIn(main, newPhone())
        my.findViewById<View>(R.id.btnTabMyLoginOut).performClick()
        confirm()
        assertFalse(prefs.isLogin)
        // Logout is expected to clear the stored token to an empty string.
        assertEquals("", prefs.loginToken)
        assertEquals("登录注册", text(my, R.id.tvTabMyUserName))
        assertEquals("您好，欢迎来到初级护师题库", text(my, R.id.tvTabMyRemindText))
        assertEquals(View.GONE, my.findViewById<View>(R.id.btnTabMyLoginOut).visibility)

        // A second user is signed in because the logout above left the app in visitor state.
        my = signIn(main, newPhone())
        val token = prefs.loginToken
        my.findViewById<View>(R.id.itemViewMyCloseAccount).performClick()
        confirm()
        assertFalse(prefs.isLogin)
        // Unlike logout, closing the account is expected to leave loginToken unchanged.
        assertEquals(token, prefs.loginToken)
        assertEquals("登录注册", text(my, R.id.tvTabMyUserName))
        assertEquals(View.GONE, my.findViewById<View>(R.id.itemViewMyCloseAccount).visibility)
    }

    @Test
    fun myTabShowsUserVipSubjectStatisticsAndEntries() {
        val phone = newPhone()
        signIn(AppRun.startMain(), phone)
        // The server marks this user as VIP with that due date. The app learns about it only on
        // the new start that follows.
        AppRun.server().setVip(prefs.userId, "2030-06-30")
        AppRun.launch() // a new start: MainActivity asks findById about the stored user
        // Waits until the launch has started an activity, so that next() has one to take.
        AppRun.settle(3000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        val main = AppRun.next() as MainActivity
        // vipDueDateStr is filled once the app has fetched the stored user from the server.
        AppRun.settle(5000) { prefs.vipDueDateStr.isNotEmpty() }
        val my = myTab(main)
        assertEquals(listOf(phone, "会员到期时间：2030-06-30", main.currentSecondKeMu.typeDesc),
            listOf(R.id.tvTabMyUserName, R.id.tvTabMyRemindText, R.id.tvMyCurrentKeMuName).map { text(my, it) })
        assertTrue(prefs.isVip)
        val bank = DatabaseUtils.getInstance().getDatabase(AppRun.app)
        val code = prefs.cacheKeMuCode
        // The total shown must equal the bank's question count for the cached subject code.
        assertEquals(ListBeanDatabaseDao.getInstance().getQuestionList(bank, code).blockingFirst().toString(), text(my, R.id.tvMyTotalQuestionCount))
        // Chooses the first chapter with flag 1 so the inserted progress row counts toward this
        // subject.
        val chapter = ListBeanDatabaseDao.getInstance().getChapterListByTypeCode(bank, code).blockingFirst().first { it.flag == 1 }.code
        // 8 answered with 2 wrong gives 6 right and 6/8 = 75.00 %, the figures asserted below.
        // blockingGet waits for the insert on the io scheduler.
        BusinessDatabase.getInstance(AppRun.app).listNumDao.addListNum(
            ListNum(typeCode = chapter, readyNum = 8, errorNum = 2, userId = prefs.userId.toLong(), studyType = generateStudyMode())).subscribeOn(Schedulers.io()).blockingGet()
        AppRun.settle(3000) { text(my, R.id.tvMyAlreadyQuestionCount) == "8" }
        assertEquals(listOf("8", "6", "75.00 %"), listOf(R.id.tvMyAlreadyQuestionCount, R.id.tvMyRightQuestionCount, R.id.tvMyRightPercent).map { text(my, it) })
        // A resume whose bank queries (the chapter list) answer after the counts: the figures stay right.
        RxJavaPlugins.setOnObservableAssembly { if (it is ObservableFromCallable) it.delaySubscription(300, TimeUnit.MILLISECONDS) else it }
        try {
            main.supportFragmentManager.fragments.filterIsInstance<TabMyFragment>().first().ininTj()
            AppRun.settle(1500)
        } finally {
            RxJavaPlugins.setOnObservableAssembly(null)
        }
        assertEquals(listOf("8", "6", "75.00 %"), listOf(R.id.tvMyAlreadyQuestionCount, R.id.tvMyRightQuestionCount, R.id.tvMyRightPercent).map { text(my, it) })

        // Drains queued started activities so that each opened() call below sees only the intent
        // from its own click.
        while (shadowOf(AppRun.app).nextStartedActivity != null) Unit
        val entries = linkedMapOf(R.id.tvTabMyMistakes to "ListNumActivity", R.id.tvTabMyCollection to "ListNumActivity",
            R.id.tvTabMyNotes to "ListNumActivity", R.id.tvTabMyPractiseHistory to "PractiseHistoryActivity",
            R.id.itemViewMyCourse to "MyCoursesActivity", R.id.itemViewMyOrder to "MyOrderActivity",
            R.id.itemViewMyVipCenter to "MemberCenterActivity", R.id.itemViewdhm to "DhmActivity",
            R.id.itemViewMyContactService to "ContactServiceActivity", R.id.itemViewMyFeedback to "FeedbackActivity",
            R.id.itemViewMyAboutUs to "AboutUsActivity", R.id.itemViewMyYhxy to "WebViewActivity", R.id.itemViewMyYszc to "WebViewActivity")
        // linkedMapOf keeps insertion order, so the list of expected names lines up with the
        // clicks mapped from the keys.
        assertEquals(entries.values.toList(), entries.keys.map { my.findViewById<View>(it).performClick(); opened() })
    }

    @Test
    fun syncUploadsTheBusinessDatabase() {
        val my = signIn(AppRun.startMain(), newPhone())
        // A progress row with readyNum 3, which the uploaded copy is later queried for.
        BusinessDatabase.getInstance(AppRun.app).listNumDao.addListNum(
            ListNum(typeCode = "KJ01-S1-1", readyNum = 3, userId = prefs.userId.toLong(), studyType = generateStudyMode())).subscribeOn(Schedulers.io()).blockingGet()
        my.findViewById<View>(R.id.itemViewSynchronized).performClick()
        // clickText returns whether it found the text, so this fails if the dialog has no "是"
        // button.
        assertTrue(AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "是"))
        val server = AppRun.server()
        // Waits until the server holds an upload for this user. Uploads from earlier sign-ins may
        // also exist.
        AppRun.settle(5000) { server.uploads().any { it.userId == prefs.userId } }
        val upload = server.uploads().last()
        assertEquals(listOf("wchu", prefs.userId, "wchu_business.db"), listOf(upload.appCode, upload.userId, upload.fileName))
        // The uploaded bytes must equal the database file on disk byte for byte.
        assertArrayEquals(AppRun.app.getDatabasePath("wchu_business.db").readBytes(), upload.file)
        // Written to a temp file so SQLiteDatabase can open it and the row can be read back.
        val copy = File.createTempFile("upload", ".db").apply { writeBytes(upload.file) }
        SQLiteDatabase.openDatabase(copy.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT ready_num FROM list_num WHERE user_id = ?", arrayOf(prefs.userId)).use {
                assertTrue(it.moveToFirst())
                assertEquals(3, it.getInt(0))
            }
        }
    }

    @Test
    fun feedbackReachesTheStandIn() {
        val my = myTab(AppRun.startMain())
        my.findViewById<View>(R.id.itemViewMyFeedback).performClick()
        val feedback = AppRun.next()!!
        // Whitespace-only feedback is expected to be refused with a toast and no request.
        feedback.findViewById<EditText>(R.id.etFeedback).setText("   ")
        feedback.findViewById<View>(R.id.btnFeedbackSubmit).performClick()
        assertEquals("请输入评论问题详情", ShadowToast.getTextOfLatestToast())
        // The surrounding spaces are expected to be trimmed from the sent content, as the
        // assertion at the end checks.
        feedback.findViewById<EditText>(R.id.etFeedback).setText(" 题目解析有错 ")
        feedback.findViewById<View>(R.id.btnFeedbackSubmit).performClick()
        // A successful submit finishes the feedback page.
        AppRun.settle(5000) { feedback.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val sent = AppRun.server().feedback().last()
        assertEquals(listOf("题目解析有错", prefs.userId), listOf(sent["content"].asString, sent["userId"].asString))
    }

    @Test
    fun aboutUsContactServiceAndRating() {
        val my = myTab(AppRun.startMain())
        // Each triple is the My tab item, the content view on the opened page, and the text that
        // view should show.
        for ((item, content, expected) in listOf(
            Triple(R.id.itemViewMyAboutUs, R.id.tvAboutUsContent, "本应用提供考试题库练习与课程学习。"),
            Triple(R.id.itemViewMyContactService, R.id.tvContactServiceContent, "客服电话：400-000-0000（工作日 9:00-18:00）"))) {
            my.findViewById<View>(item).performClick()
            val screen = AppRun.next()!!
            // The content arrives asynchronously, so this waits until it is non-blank before
            // comparing the trimmed text.
            AppRun.settle(5000) { text(screen.window.decorView, content).isNotBlank() }
            assertEquals(expected, text(screen.window.decorView, content).trim())
        }
        my.findViewById<View>(R.id.itemViewMyhp).performClick()
        // The first rating tap starts an ACTION_VIEW market intent with the app's package id.
        val market = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.miviro.wchu&th_name=need_comment", market.dataString)
        // After this, startActivity fails when no activity resolves the intent, so the second tap
        // hits the app's not-found path and its toast.
        shadowOf(AppRun.app).checkActivities(true) // a device with no app store
        my.findViewById<View>(R.id.itemViewMyhp).performClick()
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast())
    }
}
