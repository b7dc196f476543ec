/*
 * Sends log lines and tags to Datadog, setting up the SDK and a logger lazily on the first call.
 * Both setTag and log call initialize first. It uses double-checked locking on a volatile flag, so
 * setup runs once across threads. The flag is set only after every setup step succeeds, so a
 * failed setup is tried again on the next call. Exceptions from setup, tagging or sending are
 * caught here, so they do not reach the caller.
 */
package unnamed

import android.provider.Settings
import android.util.Log
import com.datadog.android.core.InternalSdkCore
import com.datadog.android.rum.internal.RumFeature
import com.dalbevio.init.AppContextHolder

internal class DatadogLogger(
    private val config: DatadogConfig
) : LogSink {
    /**
     * Stays null until a setup pass reaches builder.c(), and log sends nothing while it is null.
     */
    private var logger: o3.g_2? = null
    /**
     * Volatile so that the unlocked check in initialize sees a true written inside the lock by
     * another thread.
     */
    @Volatile
    private var initialized = false

    private fun initialize() {
        // Fast path that skips the lock once setup has succeeded.
        if (initialized) return

        synchronized(this) {
            // Checked again under the lock, because another thread may have finished setup while
            // this one waited.
            if (initialized) return

            // The when covers all five ServerRegion values and turns each into the matching SDK
            // site value used below.
            val siteRegion = when (config.site) {
                ServerRegion.US1 -> x5.b_2.US1
                ServerRegion.US3 -> x5.b_2.US3
                ServerRegion.US5 -> x5.b_2.US5
                ServerRegion.EU1 -> x5.b_2.EU1
                ServerRegion.AP1 -> x5.b_2.AP1
            }

            // Initialize Datadog SDK
            try {
                val uploadFrequency = com.datadog.kmp.core.configuration.e.FREQUENT
                // The core configuration is built up through successive copies, which add upload
                // frequency, then batch level, then the site region.
                val core = com.datadog.kmp.core.configuration.c_2.a(
                    com.datadog.kmp.core.configuration.d_2.d, uploadFrequency, null, null, 125
                )

                val batchLevel = com.datadog.kmp.core.configuration.a_2.HIGH
                val coreWithLogs = com.datadog.kmp.core.configuration.c_2.a(
                    com.datadog.kmp.core.configuration.c_2.a(core, null, null, batchLevel, 119),
                    null, null, null, 111
                )

                val coreWithSite = com.datadog.kmp.core.configuration.c_2.a(
                    coreWithLogs, null, siteRegion, null, 123
                )

                val datadogConfig = com.datadog.kmp.core.configuration.d_2(
                    coreWithSite,
                    "",
                    "examplecorp-sdk-android"
                )

                // The SDK core must be started with the app context before the logs feature and
                // the logger are set up from it.
                a.a_2.D(AppContextHolder.appContext, datadogConfig, B5.a_2.GRANTED)

                val logsConfig = com.datadog.android.log.internal.logger.a_2(12, false)
                logsConfig.b = K4.a_2()
                val mapper = logsConfig.b as K4.a_2
                val coreSdk = i4.b_2.a(null) as InternalSdkCore
                coreSdk.o(Q4.d_2(coreSdk, mapper))

                val builder = app.main.C0_2(11)
                val builderState = builder.b as f6.i
                val builderConfig = builderState.b as P4.b_2
                builderConfig.e = true
                builderConfig.h = 100.0f
                builderConfig.d = true
                (builderState.b as P4.b_2).c = "examplecorp-sdk-logger"
                val serviceState = builder.b as f6.i
                (serviceState.b as P4.b_2).b = "examplecorp-sdk-android"
                // If a later step throws, this logger stays assigned but initialized stays false,
                // so the next call runs all of setup again and replaces it.
                logger = builder.c()

                // Get device ID for tagging
                val deviceId = try {
                    // Falls back to "unknown" when ANDROID_ID is null or reading it throws.
                    Settings.Secure.getString(
                        AppContextHolder.appContext.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ) ?: "unknown"
                } catch (e: Exception) {
                    "unknown"
                }

                // Attach the device ID and SDK version to the logger
                logger?.a("device_id", deviceId)
                logger?.b("zt_sdk_version", "0.90.4-alpha")

                val rumConfig = com.datadog.kmp.rum.configuration.b_2()
                val rumBuilder = rumConfig.a.a
                rumBuilder.a = RumFeature.Configuration.a(
                    rumBuilder.a,
                    0.0f,
                    null,
                    null,
                    null,
                    null,
                    null,
                    536870909
                )
                // The RUM feature is set up last, so initialized only becomes true after this call
                // returns.
                n3.f_2.h(rumConfig.a())

                // Any exception above skips this line, so the next setTag or log call retries the
                // whole setup.
                initialized = true
            } catch (e: Exception) {
                // Setup failures go only to standard output, not through the log sinks.
                println("Failed to initialize Datadog: ${e.message}")
            }
        }
    }

    override fun setTag(scope: Scope, value: String) {
        // Each scope maps to a fixed tag key.
        val key = when (scope) {
            Scope.Environment -> "env"
            Scope.Region -> "region"
            Scope.Product -> "product"
        }

        try {
            // If setup failed before the logger was built, the tag is dropped without notice.
            initialize()
            logger?.b(key, value)
        } catch (e: Exception) {
            // Tagging failures are ignored
        }
    }

    override fun log(level: LogLevel, message: String) {
        try {
            initialize()
            // A message is dropped silently when no logger could be built.
            val currentLogger = logger ?: return

            // DataLevel and DebugLevel take the same call. InfoLevel and WarningLevel pass Android
            // Log priorities directly with no extra attributes.
            when (level) {
                DataLevel -> o3.g_2.c(currentLogger, message)
                DebugLevel -> o3.g_2.c(currentLogger, message)
                InfoLevel -> P4.c_2.a(
                    (currentLogger.b as j6.g_2).b as P4.c_2, Log.INFO, message, null, emptyMap()
                )
                WarningLevel -> P4.c_2.a(
                    (currentLogger.b as j6.g_2).b as P4.c_2, Log.WARN, message, null, emptyMap()
                )
                ErrorLevel -> o3.g_2.e(currentLogger, message)
                // Severe and dev messages are sent at error and debug level, each marked by an
                // extra attribute on that message only.
                SevereLevel -> {
                    P4.c_2.a(
                        (currentLogger.b as j6.g_2).b as P4.c_2, Log.ERROR, message, null,
                        mapOf("severity" to "critical")
                    )
                }
                DevLevel -> {
                    P4.c_2.a(
                        (currentLogger.b as j6.g_2).b as P4.c_2, Log.DEBUG, message, null,
                        mapOf("type" to "dev")
                    )
                }
            }
        } catch (e: Exception) {
            // Logging failures are ignored
        }
    }
}
