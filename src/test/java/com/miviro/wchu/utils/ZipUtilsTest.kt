package com.miviro.wchu.utils

import android.app.Application
import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZipUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun unzipsBankOverOldFileThenSendsDone() {
        val dir = tmp.newFolder("databases")
        File(dir, "wchu.db").writeText("old bank")
        val zip = File(dir, "wchu.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("wchu.db"))
            it.write("new bank".toByteArray())
            it.closeEntry()
        }
        val received = ArrayList<Int>()
        val handler = Handler(Looper.getMainLooper()) { received.add(it.what); true }

        ZipUtils.UnZipFolder(zip.path, dir.path + "/", handler)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("new bank", File(dir, "wchu.db").readText())
        assertEquals(listOf(3), received)
    }

    @Test
    fun refusesEntryOutsideTheFolder() {
        val dir = tmp.newFolder("databases")
        val zip = File(dir, "wchu.zip")
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("../evil.db")); it.closeEntry() }
        val received = ArrayList<Int>()
        val handler = Handler(Looper.getMainLooper()) { received.add(it.what); true }

        assertThrows(IOException::class.java) { ZipUtils.UnZipFolder(zip.path, dir.path, handler) }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(File(dir.parentFile, "evil.db").exists())
        assertEquals(emptyList<Int>(), received)
    }
}
