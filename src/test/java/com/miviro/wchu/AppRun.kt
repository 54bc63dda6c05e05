package com.miviro.wchu

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.miviro.wchu.standin.StandInServer
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.view.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Runs the app the way a user starts it: the stand-in server, the launcher intent, the screens it opens. */
object AppRun {
    val app get() = RuntimeEnvironment.getApplication()

    fun server(): StandInServer = StandInServer.start()

    /** Lets the main looper (its clock moving with real time), Rx threads and the stand-in work until [done] holds (or [ms] pass). */
    fun settle(ms: Long = 1500, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The manifest's launcher intent, started as the system starts it. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(intent)
    }

    /**
     * A fresh install started from the launcher: consent accepted, MainActivity up with the visitor
     * logged in and the home tab loaded. The bank-update prompt is answered 取消 unless [keepPrompt].
     */
    fun startMain(keepPrompt: Boolean = false): MainActivity {
        server()
        launch()
        dialog()!!.findViewById<View>(R.id.tvDialogSure).performClick()
        settle(1500)
        val main = next() as MainActivity
        settle(8000) { PreferenceUtils.getInstance().userId.isNotEmpty() && dialog()?.isShowing == true }
        if (!keepPrompt) dialog()?.takeIf { it.isShowing }?.let { clickText(it.window!!.decorView, "取消") }
        settle(500)
        return main
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next activity the app started, now opened; null when it started none. */
    fun next(): Activity? = shadowOf(app).nextStartedActivity?.let { open(it) }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Texts of the visible text views under [v], in layout order. */
    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString().replace('\n', ' ')).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun clickText(root: View, text: String): Boolean {
        val v = find(root) { it is TextView && it.isShown && it.text.toString() == text } ?: return false
        generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        return true
    }

    fun find(v: View, test: (View) -> Boolean): View? = if (test(v)) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    /** Draws [v] into target/screens/[name].png (needs @GraphicsMode(NATIVE) on the test). */
    fun shot(v: View, name: String) {
        val bmp = Bitmap.createBitmap(v.width.coerceAtLeast(360), v.height.coerceAtLeast(640), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        File("target/screens").mkdirs()
        FileOutputStream("target/screens/$name.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
