package com.example.live_activities

import android.content.Context

/**
 * Keeps the device's push-to-start token on the device, in the app's private shared preferences
 * (file [PREFERENCES], key [TOKEN_KEY]); a new token replaces the old one.
 */
object PushTokenStorage {
    const val PREFERENCES = "live_activities"
    const val TOKEN_KEY = "deviceAPNsPushToStartToken"

    fun save(context: Context, token: String) {
        // Called off the main thread (LiveActivityFirebaseMessagingService), so the write is done
        // before it returns.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(TOKEN_KEY, token).commit()
    }
}
