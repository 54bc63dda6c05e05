/*
 * Checks two TyDataUtils JSON helpers: reading a bean's field by name, and parsing a JSON object
 * into a string map in which the number 120 comes back as the text "120".
 */
package com.miviro.wchu.utils

import android.app.Application
import com.miviro.wchu.entity.KeMuBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TyDataUtilsTest {
    @Test
    fun jsonHelpersReadABeanFieldAndNumbersAsText() {
        assertEquals("会计", TyDataUtils.gettoJsonString(KeMuBean().apply { typeDesc = "会计" }, "typeDesc"))
        val map: Map<String, String> = TyDataUtils.getMapStringJson("{\"k1\":120,\"k2\":\"95\"}")
        assertEquals(listOf("120", "95"), listOf(map["k1"], map["k2"]))
    }
}
