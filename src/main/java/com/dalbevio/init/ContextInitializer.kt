package com.dalbevio.init

import android.content.Context
import androidx.startup.Initializer

/**
 * Stores the application context at process start through `androidx.startup`.
 */
class ContextInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Stores the application context rather than the given one, so no shorter-lived context is
        // kept.
        val application = context.applicationContext
        AppContextHolder.appContext = application
    }

    /**
     * Depends on no other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
