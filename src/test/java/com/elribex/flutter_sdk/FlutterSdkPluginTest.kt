/*
 * Starts the app and calls a method the plugin channel does not know. The reply must be an error
 * object with code unknown_method, not a result.
 */
package com.elribex.flutter_sdk

import com.elribex.app.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlutterSdkPluginTest {
    @Test
    fun anUnknownMethodAnswersAChannelError() {
        val (_, dart) = Host.start()
        val reply = dart.call(FlutterSdkPlugin.CHANNEL, "noSuchRoute", mapOf("analysisId" to "a1"))
        assertEquals("unknown_method", reply.getJSONObject("error").getString("code"))
    }
}
