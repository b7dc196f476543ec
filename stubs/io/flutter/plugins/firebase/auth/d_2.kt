// Stand-in: the FlutterFire auth plugin under its R8 name: i holds the stream handlers of its event
// channels by channel name; c (removing its event listeners) cancels each of them.
package io.flutter.plugins.firebase.auth

import io.flutter.plugin.common.EventChannel

class d_2 {
    fun c() {
        for (handler in i.values) handler.onCancel(null)
    }

    companion object {
        @JvmField
        val i: MutableMap<String, EventChannel.StreamHandler> = HashMap()
    }
}
