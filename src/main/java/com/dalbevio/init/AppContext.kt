package com.dalbevio.init

import android.content.Context

/**
 * The application context ContextInitializer stores at startup.
 */
val appContext: Context
    get() = AppContextHolder.appContext
