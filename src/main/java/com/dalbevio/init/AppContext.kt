package com.dalbevio.init

import android.content.Context

/**
 * The application context ContextInitializer stores at startup.
 */
val appContext: Context
    get() = AppContextHolder.appContext

/** The application context under the name the connection check reads it by. */
internal object ContextHolder {
    fun context(): Context = AppContextHolder.appContext
}
