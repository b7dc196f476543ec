// Stand-in: Play services' Preconditions under its R8 name: a = checkArgument.
package com.google.android.gms.common.internal

object G_2 {
    @JvmStatic
    fun a(message: Any?, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message.toString())
    }
}
