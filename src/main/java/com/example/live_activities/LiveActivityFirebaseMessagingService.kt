/*
 * Handles incoming Firebase push messages and, on the IO dispatcher, saves any push-to-start token
 * found in the message data through PushTokenStorage.
 */
package com.example.live_activities

import com.google.firebase.messaging.FirebaseMessagingService

import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

class LiveActivityFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Each message gets its own new scope, so the disk write runs off the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            // if available, store the device push to start token on disk
            val deviceToken = message.data["deviceAPNsPushToStartToken"]
            // Messages without that key are ignored, and any stored token stays untouched.
            if (deviceToken != null) {
                PushTokenStorage.save(baseContext, deviceToken)
            }
        }
    }
}
