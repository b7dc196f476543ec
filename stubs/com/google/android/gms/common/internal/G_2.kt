// Stand-in: Play services' Preconditions under its R8 name: a = checkArgument, d = checkNotNull,
// f = checkNotEmpty.
package com.google.android.gms.common.internal

object G_2 {
    @JvmStatic
    fun a(message: Any?, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message.toString())
    }

    @JvmStatic
    fun <T> d(value: T?): T = value ?: throw NullPointerException("null reference")

    @JvmStatic
    fun f(value: String?): String {
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
        return value
    }
}
