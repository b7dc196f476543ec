/*
 * Checks that Data.filter keeps only the modules whose firmware info matches the predicate: from a
 * right and a left, only the left remains.
 */
package com.dalbevio.sdk.core

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.device.FirmwareInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class DataTest {
    @Test
    fun filterKeepsTheModulesThatMatch() {
        val right = FirmwareInfo(Version.parse("1.2.0.AB.3.1"), DeviceSide.Right)
        val left = FirmwareInfo(Version.parse("1.2.0.AB.3.2"), DeviceSide.Left)
        assertEquals(listOf(left), Data(right, left).filter { it.side == DeviceSide.Left }.values())
    }
}
