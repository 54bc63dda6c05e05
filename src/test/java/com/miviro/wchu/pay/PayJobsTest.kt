/*
 * Drives the VIP, order and redeem-code pages through Robolectric. Each test registers a new user
 * on the test server and logs in on the real login page. It then reaches a page from the My tab.
 * Payment results come from test hooks on PayTask and WXAPIFactory, which are reset after every
 * test. AppRun.server() marks orders paid, lists a user's order numbers and adds redeem codes.
 * Waiting is done with AppRun.settle, which polls a condition for up to the given milliseconds and
 * returns whether it came true.
 */
package com.miviro.wchu.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alipay.sdk.app.PayTask
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.miviro.wchu.AppRun
import com.miviro.wchu.R
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.entity.OrderBean
import com.miviro.wchu.utils.AESUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.view.activity.LoginActivity
import com.miviro.wchu.view.activity.MainActivity
import com.miviro.wchu.view.activity.MemberCenterActivity
import com.miviro.wchu.view.activity.MyOrderActivity
import com.miviro.wchu.view.activity.WaitToPaymentOrderActivity
import com.miviro.wchu.view.helper.OrderHelper
import com.miviro.wchu.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Issue 11: buying VIP, paying an order, the order list, redeem codes (J27-J30). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class PayJobsTest {
    /**
     * Fetched on every access, since login and VIP state change in the middle of a test.
     */
    private val prefs get() = PreferenceUtils.getInstance()
    /**
     * Reads the newest toast text each time it is used, not once.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()

    /**
     * Puts both payment hooks back to the values the tests start from. A success code set in one
     * test therefore never carries into the next.
     */
    @After fun resetPay() { PayTask.setTestResultStatus("6001"); WXAPIFactory.setTestPayErrCode(-2) }

    /** Registers a user with the stand-in as the register page does and returns its phone. */
    private fun register(): String {
        // The last eight digits of nanoTime, zero-padded after "139", give an 11-digit number that
        // differs between calls. For example, 123 becomes 13900000123.
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        // The register body is JSON, encrypted with AESUtils and sent under the single key
        // "datas".
        val datas = AESUtils.encrypt(Gson().toJson(mapOf("userName" to phone, "password" to "123456", "appCode" to "wchu", "plfTag" to "ard")))
        // blockingFirst waits for the server's reply, so the account exists before the login page
        // uses it.
        NetworkRequestUtils.getInstance().getService(APIService::class.java).registerEpt(mapOf("datas" to datas)).blockingFirst()
        return phone
    }

    /** Logs in on the login page. */
    private fun logIn(login: Activity, phone: String = register()) {
        login.findViewById<EditText>(R.id.etLoginPhone).setText(phone)
        login.findViewById<EditText>(R.id.etLoginPassword).setText("123456")
        login.findViewById<CheckBox>(R.id.cbUserAgreement).isChecked = true
        login.findViewById<View>(R.id.btnLogin).performClick()
        // Waits up to five seconds until the preferences report a login and the login page is
        // finishing.
        AppRun.settle(5000) { prefs.isLogin && login.isFinishing }
    }

    /** The start, a logged-in user (unless not [login]), and the My tab's item [id] clicked. */
    private fun fromMyTab(id: Int, login: Boolean = true): Activity? {
        val main = AppRun.startMain()
        // The login page is opened on top of main, so main already exists when the session starts.
        if (login) logIn(AppRun.open(Intent(AppRun.app, LoginActivity::class.java)))
        // Page index 2 of the main pager is the My tab. The settle lets it lay out before the item
        // is clicked.
        main.findViewById<ViewPager2>(R.id.vpMain).currentItem = 2
        AppRun.settle(1000)
        main.findViewById<View>(id).performClick()
        // Returns the activity the click started, or whatever AppRun.next yields if none was
        // started within five seconds.
        return nextOpened()
    }

    private fun nextOpened(ms: Long = 5000): Activity? {
        // Polls with peek so the started intent is not consumed. AppRun.next then takes it.
        AppRun.settle(ms) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        return AppRun.next()
    }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /** A VIP order of the default (third) option made in the member centre: its payment page. */
    private fun vipOrder(): WaitToPaymentOrderActivity {
        val center = fromMyTab(R.id.itemViewMyVipCenter)!!
        // The three option rows load asynchronously. Confirming is held back until all three are
        // in the container.
        AppRun.settle(3000) { center.findViewById<ViewGroup>(R.id.llMemberCenterContainer).childCount == 3 }
        click(center, R.id.btnSureMemberCenter)
        return nextOpened() as WaitToPaymentOrderActivity
    }

    @Test
    fun j27_memberCentreShowsOptionsSendsVisitorToLoginThenOpensPayment() {
        // A visitor, not logged in, confirms in the member centre. The dialog's login button opens
        // the login page, and the test logs in there.
        val center = fromMyTab(R.id.itemViewMyVipCenter, login = false) as MemberCenterActivity
        val options = center.findViewById<View>(R.id.llMemberCenterContainer)
        AppRun.settle(3000) { AppRun.texts(options).isNotEmpty() }
        // Month labels and prices appear in display order, one pair per option row.
        assertEquals(listOf("1个月", "￥30", "3个月", "￥68", "12个月", "￥198"), AppRun.texts(options))

        click(center, R.id.btnSureMemberCenter)
        assertTrue(AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "登录"))
        logIn(AppRun.next() as LoginActivity)

        // After returning from login, the agreement box is expected to be checked already.
        assertTrue(center.findViewById<CheckBox>(R.id.cbVipAgreement).isChecked)
        AppRun.clickText(options, "1个月")
        click(center, R.id.btnSureMemberCenter)
        val pay = nextOpened() as WaitToPaymentOrderActivity
        val texts = AppRun.texts(pay.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("W题库-1个月", "￥30", "订单有效期：1月", "确定支付￥30")))
        // The payment page receives orderType 2 for a VIP order, which is the same type the order
        // tests pass to generateOrder.
        assertEquals(2, pay.intent.getIntExtra("orderType", 0))
    }

    @Test
    fun j28_payStaysUnpaidUntilTheTestSetsPaidThenRefreshesVipAndSetsTheResult() {
        val pay = vipOrder()
        // The order number is kept so the test can mark the order paid on the server later.
        val orderNo = (pay.intent.getSerializableExtra("orderData") as OrderBean).orderNo
        // The first attempt uses the default payment method with the reset PayTask hook, and the
        // test expects the cancel toast.
        click(pay, R.id.tvWaitToPaymentPaySurerl)
        AppRun.settle(5000) { toast == "取消支付" }
        assertEquals("取消支付", toast)

        // Switching to WeChat starts WXPayEntryActivity. With the reset error code, the page must
        // stay open and the user must not be VIP.
        click(pay, R.id.rbWaitToPaymentPayTypeWeiXin)
        click(pay, R.id.tvWaitToPaymentPaySurerl)
        assertTrue(nextOpened() is WXPayEntryActivity)
        assertEquals("您已取消支付", toast)
        assertFalse(pay.isFinishing || prefs.isVip)

        WXAPIFactory.setTestPayErrCode(0)
        click(pay, R.id.tvWaitToPaymentPaySurerl)
        AppRun.settle(5000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        // The order is marked paid after the entry activity has been started but before
        // AppRun.next runs it, so the server already reports it paid when the result comes back.
        AppRun.server().markPaid(orderNo)
        AppRun.next()
        AppRun.settle(5000) { prefs.isVip }
        assertEquals("支付成功", toast)
        assertTrue(prefs.isVip && pay.isFinishing)
        // The payment page finishes with RESULT_OK and sets the payment-result flag to true in its
        // result intent for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertTrue(shadowOf(pay).resultIntent.getBooleanExtra(WaitToPaymentOrderActivity.KEY_ORDER_PAYMENT_RESULT_FLAG, false))
    }

    @Test
    fun j28_aPaymentPageLeftEarlierIgnoresALaterWeChatPayment() {
        val center = fromMyTab(R.id.itemViewMyVipCenter)!!
        AppRun.settle(3000) { center.findViewById<ViewGroup>(R.id.llMemberCenterContainer).childCount == 3 }
        click(center, R.id.btnSureMemberCenter)
        AppRun.settle(5000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        // The first payment page is built by hand from the started intent so that it can be backed
        // out of and destroyed completely before a second order is made.
        val left = Robolectric.buildActivity(WaitToPaymentOrderActivity::class.java, shadowOf(AppRun.app).nextStartedActivity).setup()
        click(left.get(), R.id.ivTitleBarBack)
        left.pause().stop().destroy()
        click(center, R.id.btnSureMemberCenter)
        val pay = nextOpened() as WaitToPaymentOrderActivity
        WXAPIFactory.setTestPayErrCode(0)
        click(pay, R.id.rbWaitToPaymentPayTypeWeiXin)
        click(pay, R.id.tvWaitToPaymentPaySurerl)
        assertTrue(nextOpened() is WXPayEntryActivity)
        AppRun.settle(1000)
        // Drains every remaining started intent. Only MainActivity may appear, so the destroyed
        // first page started nothing when the second page's WeChat payment succeeded.
        val started = generateSequence { shadowOf(AppRun.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(MainActivity::class.java.name), started)
    }

    @Test
    fun j29_orderListCancelsAnOrderAndPaysAPendingOne() {
        val orders = fromMyTab(R.id.itemViewMyOrder) as MyOrderActivity
        // Two VIP orders are created directly through OrderHelper while the order list is open,
        // instead of through the member centre.
        repeat(2) { OrderHelper().generateOrder("W题库-1个月", "", "", "v1", "30", 2, "1", null) }
        AppRun.settle(2000)
        val tabs = orders.findViewById<TabLayout>(R.id.tlMyOrder)
        // Tab 1 holds pending orders. Rows are counted by how many text views show a status string
        // exactly.
        tabs.getTabAt(1)!!.select()
        val list = orders.findViewById<View>(R.id.rvMyOrder)
        fun rows(status: String) = AppRun.texts(list).count { it == status }
        AppRun.settle(3000) { rows("待支付") == 2 }
        assertEquals(2, rows("待支付"))

        AppRun.clickText(list, "取消订单")
        AppRun.clickText(AppRun.dialog()!!.window!!.decorView, "确定")
        AppRun.settle(3000) { rows("待支付") == 1 }
        assertEquals(1, rows("待支付"))

        // With this PayTask status, the payment page is expected to finish after the pay button is
        // clicked.
        PayTask.setTestResultStatus("9000")
        AppRun.clickText(list, "去支付")
        AppRun.settle(5000) { shadowOf(AppRun.app).peekNextStartedActivity() != null }
        val asked = shadowOf(AppRun.app).nextStartedActivity
        val pay = AppRun.open(asked)
        click(pay, R.id.tvWaitToPaymentPaySurerl)
        AppRun.settle(5000) { pay.isFinishing }
        AppRun.server().markPaid((asked.getSerializableExtra("orderData") as OrderBean).orderNo)
        // The payment page's result is handed to the order list by hand, as the system would
        // deliver it, so that the list refreshes.
        shadowOf(orders).receiveResult(asked, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        AppRun.settle(3000) { rows("待支付") == 0 }
        assertEquals(0, rows("待支付"))
        // Tab 0 lists all orders: after the cancel and the payment, none are pending and one is
        // paid.
        tabs.getTabAt(0)!!.select()
        AppRun.settle(3000) { rows("已支付") == 1 }
        assertEquals(listOf(0, 1), listOf(rows("待支付"), rows("已支付")))
    }

    @Test
    fun j29_aRowThatShowedACourseIconShowsTheOrderPictureForAVipOrder() {
        val orders = fromMyTab(R.id.itemViewMyOrder) as MyOrderActivity
        // A VIP order is made first. After a pause, a course order is made with a picture from the
        // test server, so the two rows load different images.
        OrderHelper().generateOrder("W题库-1个月", "", "", "v1", "30", 2, "1", null)
        AppRun.settle(1500)
        OrderHelper().generateOrder("基础精讲班", AppRun.server().baseUrl() + "files/c1001.png", "1", "c1001", "199", 3, "", null)
        AppRun.settle(3000) { AppRun.server().orderNos(prefs.userId).size == 2 }
        // The last order number listed for the user is marked paid, so it shows on tab 2.
        AppRun.server().markPaid(AppRun.server().orderNos(prefs.userId).last())
        fun row(id: Int) = orders.findViewById<View>(R.id.rvMyOrder).findViewById<View>(id)
        // createdFromResId tells whether the row's drawable came from the default order picture
        // resource or from somewhere else.
        fun picture() = shadowOf((row(R.id.ivItemOrderPicture) as ImageView).drawable).createdFromResId
        orders.findViewById<TabLayout>(R.id.tlMyOrder).getTabAt(2)!!.select()
        // On tab 2 the paid course row must show a picture other than the default resource.
        assertTrue(AppRun.settle(5000) { row(R.id.ivItemOrderPicture) != null && picture() != R.mipmap.order_picture })
        // Tab 1 then shows the VIP order in the same row position. The extra settle lets any late
        // image load land before the picture is checked against the default resource.
        orders.findViewById<TabLayout>(R.id.tlMyOrder).getTabAt(1)!!.select()
        assertTrue(AppRun.settle(3000) { (row(R.id.tvItemOrderListOrderTitle) as TextView).text.toString() == "W题库-1个月" })
        AppRun.settle(1000)
        assertEquals(R.mipmap.order_picture, picture())
    }

    @Test
    fun j30_redeemCodeRefusesEmptyAndUnknownCodesAndRedeemsARegisteredOne() {
        // The redeem page's confirm button uses the id btnLogin.
        val dhm = fromMyTab(R.id.itemViewdhm)!!
        val code = dhm.findViewById<EditText>(R.id.da_dhm_et)
        click(dhm, R.id.btnLogin)
        // The empty-code prompt is asserted at once, with no waiting.
        assertEquals("请输入兑换码", toast)

        code.setText("UNKNOWN-CODE-1")
        click(dhm, R.id.btnLogin)
        AppRun.settle(3000) { toast == "兑换码无效" }
        assertEquals("兑换码无效", toast)

        // The code is registered on the server before it is entered, so only this code redeems.
        AppRun.server().addRedeemCode("PAYJOBS-0001")
        code.setText("PAYJOBS-0001")
        click(dhm, R.id.btnLogin)
        AppRun.settle(5000) { prefs.isVip }
        val dialog = AppRun.dialog()!!.window!!.decorView
        assertTrue(AppRun.texts(dialog).contains("兑换成功"))
        assertTrue(prefs.isVip && prefs.vipDueDateStr.isNotEmpty())
        AppRun.clickText(dialog, "确定")
        // Confirming the success dialog finishes the redeem page.
        assertTrue(dhm.isFinishing)
    }
}
