/*
 * Finds every generated binding class by listing the directory ActivityMainBinding was loaded
 * from. It then calls each class's static three-argument inflate by reflection and collects every
 * failure, so one run reports all the broken layouts.
 */
package com.miviro.wchu.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every layout through its binding class: a missing id or a view of another class than
 * the binding expects makes bind() throw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = RuntimeEnvironment.getApplication()
        // Turning the class resource into a File only works when the classes are loaded from a
        // directory on disk, not from a jar.
        val dir = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile!!
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // The lower bound keeps the test from passing with nothing checked if the listing finds
        // few or no bindings.
        assertTrue("bindings found: ${names.size}", names.size >= 66)
        val failures = names.mapNotNull { name ->
            val inflate = Class.forName("com.miviro.wchu.databinding.$name").getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            try {
                // Reflection wraps any exception from inflate or bind in
                // InvocationTargetException. The wrapped cause is recorded against the binding's
                // name.
                inflate.invoke(null, LayoutInflater.from(context), FrameLayout(context), false)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // Comparing against an empty string puts every recorded failure, one per line, into the
        // assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
