/*
 * Robolectric tests walk the app's start on a 360×740 dp screen: the first-launch consent dialog
 * and its two agreement links, declining it, the visitor login and how a stored session is
 * restored or cleared, choosing the subject, and what the three main tabs show. Each test seeds
 * and checks state through the PreferenceUtils singleton, whose values carry over from one
 * launch() to the next within a test. restart() relaunches, requires MainActivity to come up
 * directly and then calls settle(3000) before the session is checked.
 */
package com.miviro.wchu.start

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.miviro.wchu.AppRun
import com.miviro.wchu.R
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.view.activity.ChooseKeMuActivity
import com.miviro.wchu.view.activity.MainActivity
import com.miviro.wchu.view.activity.WebViewActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class StartJobsTest {
    /**
     * A getter rather than a stored value, so every use goes through getInstance() at that moment.
     */
    private val prefs get() = PreferenceUtils.getInstance()

    @Test
    fun consentLinksOpenTheAgreementsAndAcceptOpensMainOnceOnly() {
        AppRun.server()
        AppRun.launch()
        val content = AppRun.dialog()!!.findViewById<TextView>(R.id.tvDialogContent)
        // Clicks each clickable span of the consent text in turn; every click must open
        // WebViewActivity, and the URL its WebView last loaded is collected. Comparing as sets
        // ignores span order but still needs exactly the two agreement pages.
        val urls = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).map {
            it.onClick(content)
            assertTrue(AppRun.next() is WebViewActivity)
            shadowOf(AppRun.find(AppRun.dialog()!!.window!!.decorView) { v -> v is WebView } as WebView).lastLoadedUrl
        }
        assertEquals(setOf("https://terms.example/app/fwxy.html", "https://terms.example/app/ysxy.html"), urls.toSet())

        // Opening the links did not accept anything, so a new launch still offers the dialog, and
        // only the accept button leads on to MainActivity.
        AppRun.launch()
        AppRun.dialog()!!.findViewById<View>(R.id.tvDialogSure).performClick()
        assertTrue(AppRun.next() is MainActivity)

        // Once accepted, a further launch must raise no new dialog (dialog() returns the same
        // object as before) and go straight to MainActivity.
        val before = AppRun.dialog()
        AppRun.launch()
        assertTrue(AppRun.dialog() === before)
        assertTrue(AppRun.next() is MainActivity)
    }

    @Test
    fun declineEndsTheApp() {
        AppRun.server()
        AppRun.launch()
        var status: Int? = null
        // Allows every permission but turns System.exit into a SecurityException that records the
        // exit code, so the decline can be seen without ending the test JVM; finally must remove
        // it again.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) { status = code; throw SecurityException("exit") }
        })
        try {
            AppRun.dialog()!!.findViewById<View>(R.id.tvDialogCancel).performClick()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(0, status)
        // Declining must leave the first-start flag set, so the consent is asked again next time.
        assertTrue(prefs.isFirstStartApp)
    }

    @Test
    fun visitorLogsInOnFirstStartAndTheSessionIsRestoredOrCleared() {
        val server = AppRun.server()
        AppRun.startMain()
        val id = prefs.userId
        // A first start logs in as a visitor: a positive numeric id, the visitor flag and a token,
        // but not a full login.
        assertTrue(id.toLong() > 0 && prefs.isVisitorLogin && !prefs.isLogin && prefs.loginToken.isNotEmpty())

        // Making this id VIP on the server and restarting shows that the stored token brings back
        // the same user along with the VIP state and due date.
        server.setVip(id, "2099-12-31")
        restart()
        assertEquals(id, prefs.userId)
        assertTrue(prefs.isVip)
        assertEquals("2099-12-31", prefs.vipDueDateStr)

        // A token the server rejects must be cleared on restart, and the VIP state must go with
        // it.
        prefs.loginToken = "not-a-token"
        restart()
        assertEquals("", prefs.loginToken)
        assertFalse(prefs.isVip)
    }

    @Test
    fun theSubjectComesFromTheBankAndAChoiceReachesTheTabs() {
        val main = AppRun.startMain()
        // With no subject chosen yet, the bank's first subject is used: code KJ01, title 初级会计实务.
        assertEquals("KJ01", prefs.cacheKeMuCode)
        assertEquals("初级会计实务", main.findViewById<TextView>(R.id.tvTabStudyTitle).text.toString())

        // The home title bar opens a popup listing the current subject; its "more" entry leads to
        // ChooseKeMuActivity.
        main.findViewById<View>(R.id.rlTabHomeTitleBar).performClick()
        val popup = shadowOf(AppRun.app).latestPopupWindow
        assertTrue(popup.isShowing && AppRun.texts(popup.contentView).map { it.trim() }.contains("初级会计实务"))
        popup.contentView.findViewById<View>(R.id.tvKeMuPopupMore).performClick()
        val choose = AppRun.next() as ChooseKeMuActivity
        AppRun.settle(1000) { AppRun.texts(choose.window.decorView).any { it.contains("经济法基础") } }
        // The texts must match the list entries exactly, leading spaces included.
        AppRun.clickText(choose.window.decorView, "  初级会计实务")
        AppRun.clickText(choose.window.decorView, "  经济法基础")
        choose.findViewById<View>(R.id.tvTitleBarEndTitle).performClick()
        // ChooseKeMuActivity was started for result, and Robolectric does not hand the result back
        // by itself, so it is passed to main with receiveResult.
        val result = shadowOf(choose)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
        AppRun.settle(1000)

        // The choice must reach the prefs (KJ02), the study tab title and the My tab's
        // current-subject name.
        assertEquals("KJ02", prefs.cacheKeMuCode)
        assertEquals("经济法基础", main.findViewById<TextView>(R.id.tvTabStudyTitle).text.toString())
        assertEquals("经济法基础", main.findViewById<TextView>(R.id.tvMyCurrentKeMuName).text.toString())
    }

    @Test
    fun storedEmptySubjectCodesStartOnTheBanksFirstSubject() {
        AppRun.server()
        // Empty codes as the prefs file gives them back after a restart: strings of their own, not the "" literal.
        prefs.defaultFirstTypeCode = String(CharArray(0))
        prefs.defaultTypeCode = String(CharArray(0))
        val main = AppRun.startMain()
        // Empty stored codes must fall back to the bank's first subject, the same as having none
        // stored.
        assertEquals("KJ01", prefs.cacheKeMuCode)
        assertEquals("初级会计实务", main.findViewById<TextView>(R.id.tvTabStudyTitle).text.toString())
    }

    @Test
    fun theHomeTabShowsTheBankTheServerAndTheProgress() {
        val main = AppRun.startMain()
        val pager = main.findViewById<ViewPager2>(R.id.vpMain)
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        val pages = pager.getChildAt(0) as ViewGroup
        val home = AppRun.texts(pages.getChildAt(0))
        assertTrue(home.containsAll(listOf("章节练习", "模拟试题", "历年真题", "每日一练", "第一章 会计概述", "第二章 资产", "/6")))
        assertTrue(home.contains("基础精讲班"))
        // The banner must have produced at least one ImageView.
        assertTrue(AppRun.find(AppRun.find(pages.getChildAt(0)) { it is Banner<*, *> }!!) { it is ImageView } != null)
        // Each page is made current in turn so that the pager lays it out before its texts are
        // read.
        listOf(1, 2).forEach { pager.currentItem = it; AppRun.settle(300) }
        val course = AppRun.texts(pages.getChildAt(1))
        val my = AppRun.texts(pages.getChildAt(2))
        assertTrue(course.contains("免费入门课") && my.containsAll(listOf("初级会计实务", "我的收藏", "会员中心")))
    }

    private fun restart() {
        AppRun.launch()
        // The cast fails unless the launch goes straight to MainActivity.
        AppRun.next() as MainActivity
        AppRun.settle(3000)
    }
}
