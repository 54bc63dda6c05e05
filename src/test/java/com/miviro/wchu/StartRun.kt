package com.miviro.wchu

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.miviro.wchu.view.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start run (`mvn -q test -Dtest=StartRun`): a fresh install launched from the manifest's
 * launcher intent, consent accepted, the main screen's three tabs. Prints each screen's texts and
 * saves a screenshot of each into target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartRun {
    @Test
    fun start() {
        println("stand-in server at " + AppRun.server().baseUrl())
        AppRun.launch()
        // The consent dialog must be showing right after launch; otherwise the !! fails here.
        val consent = AppRun.dialog()!!.window!!.decorView
        show(consent, consent, "1-consent")
        consent.findViewById<View>(R.id.tvDialogSure).performClick()
        val main = AppRun.next() as MainActivity
        // Without an update prompt, this waits the full 8 s and goes on.
        AppRun.settle(8000) { AppRun.dialog()?.isShowing == true }
        AppRun.dialog()?.takeIf { it.isShowing }?.let {
            show(it.window!!.decorView, it.window!!.decorView, "2-update-prompt")
            AppRun.clickText(it.window!!.decorView, "取消")
        }
        val pager = main.findViewById<ViewPager2>(R.id.vpMain)
        listOf("3-home", "4-course", "5-my").forEachIndexed { i, name ->
            pager.currentItem = i
            AppRun.settle(3000)
            // Child 0 of ViewPager2 is its RecyclerView; taking child i assumes all three pages
            // are attached in order.
            show((pager.getChildAt(0) as ViewGroup).getChildAt(i), main.window.decorView, name)
        }
    }

    private fun show(content: View, screen: View, name: String) {
        println("== $name: " + AppRun.texts(content).joinToString(" | "))
        AppRun.shot(screen, name)
    }
}
