// Stand-in: Firebase Cloud Messaging's RemoteMessage, a delivered message as its bundle of extras;
// data is its payload: the string values, less Firebase's own keys.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet()
            .filterNot { key -> key in RESERVED_KEYS || key.startsWith("google.") || key.startsWith("gcm.") }
            .mapNotNull { key -> (bundle.get(key) as? String)?.let { value -> key to value } }
            .toMap()

    private companion object {
        val RESERVED_KEYS = setOf("from", "collapse_key", "message_type")
    }
}
