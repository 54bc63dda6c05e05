/*
 * Checks that dates before 2001 come back unchanged after converting to a timestamp and back, with
 * and without time.
 */
package com.miviro.wchu.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class GetIsparityTimeTest {
    @Test
    fun aDateBefore2001TurnsIntoItsSeconds() {
        assertEquals("1990-05-06 14:30:00", GetIsparityTime.InputTimetampAll(GetIsparityTime.InputTimeAll("1990-05-06 14:30:00")))
        assertEquals("1990-05-06", GetIsparityTime.InputTimetamp(GetIsparityTime.InputTime("1990-05-06")))
    }
}
