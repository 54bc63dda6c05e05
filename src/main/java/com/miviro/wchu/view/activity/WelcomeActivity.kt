/*
 * On first launch, shows a consent dialog that cannot be dismissed and whose text marks the two
 * agreement titles in red, each opening WebViewActivity with its page address; on later launches
 * it goes straight on. initData reads the first-start flag from PreferenceUtils, builds the styled
 * text, then creates and shows CustomDialog. Only after that does it swap the dialog's plain
 * content for the styled text. Agreeing clears the flag and continues, while refusing ends the
 * process. The path to MainActivity goes through skipToMainPage, which waits one second.
 */
package com.miviro.wchu.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.bank.common.widgets.dialog.CustomDialog
import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityWelcomeBinding
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.view.base.BaseActivity

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    /**
     * Assigned in initData; the button lambdas read it, and they can only run after create() has
     * returned and the dialog is shown.
     */
    private lateinit var dialog: CustomDialog
    override fun setLayoutViewBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        if (PreferenceUtils.getInstance().isFirstStartApp) {
            // Each of 《隐私政策》 and 《用户协议》 occurs once in this text, so each first and last index
            // below is the same position and each pair of spans covers one range.
            val content = "感谢您对我们一直以来的信任！\n" +
                    "为了更好的为您提供服务，我们会收集、使用您必要的个人信息；\n" +
                    "在使用我们的产品前，请您仔细阅读并同意《隐私政策》和《用户协议》，我们将忠实履行协议条款，为您提供更优质的服务体验。"
            val spanContent = SpannableStringBuilder(content)
            // Spans end at index + 6 because each marker, brackets included, is six characters
            // long: a marker found at position i is styled over i until i + 6.
            val firstIndexA = content.indexOf("《用户协议》")
            val lastIndexA = content.lastIndexOf("《用户协议》")
            val firstIndexP = content.indexOf("《隐私政策》")
            val lastIndexP = content.lastIndexOf("《隐私政策》")
            //A
            spanContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                firstIndexA, firstIndexA + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spanContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                lastIndexA, lastIndexA + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // Opens WebViewActivity with the "webViewUrl" extra for the 《用户协议》 page; the listeners
            // for 《隐私政策》 below differ only in the address they pass.
            spanContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://terms.example/app/fwxy.html")
                    startActivity(intent)
                }

                // super sets the default link colour and underline first, so these two assignments
                // override them with red text and no underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = (Color.parseColor("#FE3E4F"))
                    ds.isUnderlineText = false //去掉下划线
                }
            }, firstIndexA, firstIndexA + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            spanContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://terms.example/app/fwxy.html")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = (Color.parseColor("#FE3E4F"))
                    ds.isUnderlineText = false //去掉下划线
                }
            }, lastIndexA, lastIndexA + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            //P
            spanContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                firstIndexP, firstIndexP + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spanContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                lastIndexP, lastIndexP + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spanContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://terms.example/app/ysxy.html")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = (Color.parseColor("#FE3E4F"))
                    ds.isUnderlineText = false //去掉下划線
                }
            }, firstIndexP, firstIndexP + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            spanContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://terms.example/app/ysxy.html")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = (Color.parseColor("#FE3E4F"))
                    ds.isUnderlineText = false //去掉下劃線
                }
            }, lastIndexP, lastIndexP + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            // Buttons are wired by view id in the dialog layout; setCancelable(false) keeps back
            // presses and outside taps from closing it, so the user must pick one of the two
            // buttons.
            dialog = CustomDialog.Builder(this)
                .setContentView(R.layout.dialog_first_start_app)
                .setOnClickListener(
                    R.id.tvDialogSure
                ) { v: View? ->
                    dialog.dismiss()
                    // The flag is cleared before navigating, so the next launch takes the else
                    // branch and shows no dialog.
                    PreferenceUtils.getInstance().isFirstStartApp = false
                    skipToMainPage()
                }
                .setOnClickListener(
                    R.id.tvDialogCancel
                ) { v: View? ->
                    dialog.dismiss()
                    // kill app
                    System.exit(0)
                }
                .setCancelable(false)
                .setText(R.id.tvDialogContent, content)
                .setText(R.id.tvDialogTitle, "欢迎使用")
                .create()
            dialog.show()
            // At build time the dialog got the plain content; here its TextView receives the
            // spanned version, and LinkMovementMethod is what routes taps to the ClickableSpans,
            // which receive no clicks without it.
            val dialogContent = dialog.getView<TextView>(R.id.tvDialogContent)
            dialogContent.text = spanContent
            dialogContent.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the background tint the link movement method draws
            // behind a pressed span.
            dialogContent.highlightColor = Color.TRANSPARENT
        } else {
            // Not a first start: no dialog, only the delayed launch of the main page.
            skipToMainPage()
        }
    }

    private fun skipToMainPage() {
        // Posting on the main looper with a 1000 ms delay starts MainActivity one second after
        // this call; nothing here cancels the pending post.
        Handler(mainLooper).postDelayed({
            startActivity(
                Intent(
                    this@WelcomeActivity,
                    MainActivity::class.java
                )
            )
        }, 1000)
    }
}
