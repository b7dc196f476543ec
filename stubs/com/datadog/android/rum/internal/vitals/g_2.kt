// Stand-in: the messages Datadog RUM's frame-metrics vital logs, under their R8 name: g = the view
// is not hardware accelerated, h = the window refused the listener.
package com.datadog.android.rum.internal.vitals

object g_2 {
    @JvmField
    val g: () -> String = { "Frame metrics need a hardware accelerated view; no listener was registered." }

    @JvmField
    val h: () -> String = { "The window refused the frame metrics listener." }
}
