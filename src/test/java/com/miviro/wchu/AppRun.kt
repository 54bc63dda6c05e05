package com.miviro.wchu

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.standin.StandInServer
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.TyDataUtils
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

    private var installedApp: Application? = null

    /**
     * The stand-in server, started once per sandbox. On each test's new application it also resets
     * the app's per-install singletons (prefs, business database, shared flags), as a fresh install would.
     */
    fun server(): StandInServer {
        // Each test gets a new Application, so the reset runs once per test and the singletons
        // persist within it.
        if (installedApp !== app) {
            installedApp = app
            // Nulling these static fields by reflection makes the next getInstance build fresh
            // ones; the field names must match those classes.
            listOf(PreferenceUtils::class.java to "instance", BusinessDatabase::class.java to "instance", TyDataUtils::class.java to "mDatas")
                .forEach { (c, f) -> c.getDeclaredField(f).apply { isAccessible = true }.set(null, null) }
        }
        return StandInServer.start()
    }

    /** Lets the main looper (its clock moving with real time), Rx threads and the stand-in work until [done] holds (or [ms] pass). */
    fun settle(ms: Long = 1500, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        var last = System.currentTimeMillis()
        while (true) {
            val now = System.currentTimeMillis()
            // Advances the looper clock by the real time elapsed, at least 1 ms. After a 20 ms
            // sleep, delayed work due within about 20 ms runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(now - last, 1)))
            last = now
            // done is checked after idling and before the deadline, so a condition met on the last
            // pass still returns true.
            if (done()) return true
            if (now >= end) return false
            // The sleep gives Rx and server threads time to run.
            Thread.sleep(20)
        }
    }

    /** The manifest's launcher intent, started as the system starts it. */
    fun launch(): Activity {
        // Fails at once if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(intent)
    }

    /**
     * A fresh install started from the launcher: consent accepted, MainActivity up with the visitor
     * logged in and the home tab loaded. The bank-update prompt is answered 取消 unless [keepPrompt].
     * A later start in the same sandbox (consent already given, prefs kept) goes the same way.
     */
    fun startMain(keepPrompt: Boolean = false): MainActivity {
        server()
        launch()
        // Consent shows only on the first start; on later starts the chain finds no showing dialog
        // and clicks nothing.
        dialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tvDialogSure)?.performClick()
        val main = next(15000) as MainActivity
        // A timeout here returns false without failing; the prompt lookup just below then finds
        // nothing.
        settle(10000) { PreferenceUtils.getInstance().userId.isNotEmpty() && dialogWith("下载", 0) != null }
        // With 0 ms the prompt is looked for once, without waiting.
        if (!keepPrompt) dialogWith("下载", 0)?.let { clickText(it, "取消") }
        settle(500)
        return main
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() takes the activity through create, start and resume with its view visible.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next activity the app starts (waiting up to [ms] for it), now opened; null when it started none. */
    fun next(ms: Long = 5000): Activity? {
        // peek waits without consuming; nextStartedActivity then consumes, so the next call sees
        // the following start.
        settle(ms) { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity?.let { open(it) }
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The content of the showing dialog that shows [text], waiting up to [ms] for it (another dialog may open later). */
    fun dialogWith(text: String, ms: Long = 3000): View? {
        var found: View? = null
        settle(ms) {
            // Hidden dialogs are skipped; of several matches, the most recently shown wins.
            found = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.lastOrNull { text in texts(it) }
            found != null
        }
        return found
    }

    /** Texts of the visible text views under [v], in layout order. */
    fun texts(v: View): List<String> = when {
        // A hidden view hides its whole subtree from the result.
        !v.isShown -> emptyList()
        // Newlines become spaces and blank texts are dropped.
        v is TextView -> listOf(v.text.toString().replace('\n', ' ')).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun clickText(root: View, text: String): Boolean {
        val v = find(root) { it is TextView && it.isShown && it.text.toString() == text } ?: return false
        // Clicks the nearest view, itself or an ancestor, that has a click listener; throws if
        // none has one.
        generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        return true
    }

    fun find(v: View, test: (View) -> Boolean): View? = if (test(v)) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    /** Draws [v] into target/screens/[name].png (needs @GraphicsMode(NATIVE) on the test). */
    fun shot(v: View, name: String) {
        // At least 360x640, so an unmeasured view of size 0 still yields a bitmap, which
        // createBitmap requires.
        val bmp = Bitmap.createBitmap(v.width.coerceAtLeast(360), v.height.coerceAtLeast(640), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        File("target/screens").mkdirs()
        FileOutputStream("target/screens/$name.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
