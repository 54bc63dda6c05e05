/*
 * Checks that each of the three request-utility classes, given a base URL in its constructor,
 * builds Retrofit services that resolve relative paths against that URL.
 */
package com.miviro.wchu.network

import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class RequestUtilsTest {
    interface Probe {
        @GET("probe")
        fun probe(): Call<ResponseBody>
    }

    @Test
    fun anInstanceBuiltWithItsOwnBaseUrlSendsThere() {
        // request() builds the HTTP request without sending it, so the URL can be read with no
        // server running.
        val urls = listOf(CommonNetworkRequestUtils("http://other.test/"), NetworkRequestUtils("http://other.test/"), NetworkVideoRequestUtils("http://other.test/"))
            .map { it.getService(Probe::class.java).probe().request().url().toString() }
        assertEquals(List(3) { "http://other.test/probe" }, urls)
    }
}
