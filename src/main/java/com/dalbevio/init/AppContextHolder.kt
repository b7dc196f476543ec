/*
 * Holds the application context, and reads the debuggable flag once, so appContext must be set
 * before that first read.
 */
package com.dalbevio.init

import android.content.Context
import android.content.pm.ApplicationInfo

internal object AppContextHolder {

    lateinit var appContext: Context

    val isDebuggable: Boolean by lazy {
        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
