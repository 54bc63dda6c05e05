/*
 * Tests HtmlUtils2 as a TextView's image getter: a source it cannot fetch gives null, while a
 * protocol-relative URL on the test server gives a URLDrawable whose image arrives later.
 */
package com.miviro.wchu.utils

import android.app.Activity
import android.widget.TextView
import com.miviro.wchu.AppRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HtmlUtils2Test {
    @Test
    fun anUnfetchableSourceGivesNoImageAndAProtocolRelativeOneLoads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val stem = TextView(activity).also { activity.setContentView(it) }
        val getter = HtmlUtils2(stem, activity)
        assertNull(getter.getDrawable("figure.svg"))
        // Dropping "http:" leaves a URL starting with "//", so the getter has to supply the scheme
        // itself.
        val image = getter.getDrawable(AppRun.server().baseUrl().removePrefix("http:") + "files/figure.png") as HtmlUtils2.URLDrawable
        AppRun.settle(5000) { image.drawable != null }
        assertNotNull(image.drawable)
    }
}
