/*
 * Delivers Firebase message intents to the one service the manifest declares for them, then checks
 * the push-to-start token in shared preferences. A message with the token saves it; one without
 * leaves the saved value as it was.
 */
package com.example.live_activities

import android.app.Service
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Firebase's part: a message intent goes to the service the manifest declares for it. */
@RunWith(RobolectricTestRunner::class)
class PushTokenJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun deliver(vararg data: Pair<String, String>) {
        // Setting the package limits resolution to this app's services, and exactly one must
        // match.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
            .putExtra("from", "1234567890").putExtra("google.message_id", "0:1")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        val services = context.packageManager.queryIntentServices(intent, 0)
        assertEquals(1, services.size)
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(services[0].serviceInfo.name) as Class<Service>
        Robolectric.buildService(service, intent).create().startCommand(0, 1).destroy()
    }

    private fun saved(): String? = context.getSharedPreferences(PushTokenStorage.PREFERENCES, Context.MODE_PRIVATE)
        .getString(PushTokenStorage.TOKEN_KEY, null)

    /**
     * Polls every 20 ms for up to 5 seconds, since the token need not be saved when deliver
     * returns. The final assert fails on timeout.
     */
    private fun awaitSaved(token: String) {
        val end = System.currentTimeMillis() + 5_000
        while (saved() != token && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(token, saved())
    }

    @Test
    fun aMessageWithTheTokenSavesItAndOneWithoutLeavesIt() {
        deliver("title" to "no token here")
        // A fixed pause gives any wrongly saved token time to appear before checking that none is
        // there.
        Thread.sleep(300)
        assertNull(saved())

        deliver("deviceAPNsPushToStartToken" to "token-1", "title" to "start")
        awaitSaved("token-1")

        deliver("title" to "update")
        Thread.sleep(300)
        assertEquals("token-1", saved())

        deliver("deviceAPNsPushToStartToken" to "token-2")
        awaitSaved("token-2")
    }
}
