/*
 * Runs at app startup through androidx.startup, after ContextInitializer: it builds a Datadog
 * logger for the EU1 region and passes it to a RegisterListener block launched on Logger2's
 * coroutine scope, so create returns without waiting for it.
 */
package com.dalbevio.sdk.base.init

import android.content.Context
import androidx.startup.Initializer
import com.dalbevio.init.ContextInitializer
import kotlinx.coroutines.launch
import unnamed.DatadogConfig
import unnamed.DatadogLogger
import unnamed.Logger2
import unnamed.RegisterListener
import unnamed.ServerRegion

class BaseSdkInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Observar asincronamente
        val logger = DatadogLogger(
            DatadogConfig(
                ServerRegion.EU1
            )
        )
        Logger2.scope.launch(block = RegisterListener(logger))
    }

    /**
     * Declares ContextInitializer as a prerequisite, so androidx.startup runs it before create.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf<Class<out Initializer<*>>>(ContextInitializer::class.java)
    }

}
