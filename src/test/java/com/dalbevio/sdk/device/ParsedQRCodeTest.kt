/*
 * Checks QR parsing: three CRLF-separated lines give the code and the two addresses in order, and
 * a line that is not a full address is refused.
 */
package com.dalbevio.sdk.device

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParsedQRCodeTest {
    @Test
    fun readsAThreeLineCodeAndRefusesAMalformedOne() {
        val parsed = parseQRCode("ZT5-BALIx-24120001\r\nC0:11:22:33:44:55\r\nC0:11:22:33:44:66")
        assertEquals(ParsedQRCode("ZT5-BALIx-24120001", "C0:11:22:33:44:55", "C0:11:22:33:44:66"), parsed)

        assertThrows(IllegalArgumentException::class.java) {
            // The middle address has five groups instead of six.
            parseQRCode("ZT5-BALIx-24120001\nC0:11:22:33:44\nC0:11:22:33:44:66")
        }
    }
}
