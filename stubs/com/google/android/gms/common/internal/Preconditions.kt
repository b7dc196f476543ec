// Stand-in: Play services' Preconditions: checkNotEmpty returns the string, or throws
// IllegalArgumentException with the message when it is null or empty.
package com.google.android.gms.common.internal

object Preconditions {
    @JvmStatic
    fun checkNotEmpty(value: String?, message: Any): String {
        require(!value.isNullOrEmpty()) { message.toString() }
        return value
    }
}
