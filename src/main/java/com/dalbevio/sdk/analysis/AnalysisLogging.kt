package com.dalbevio.sdk.analysis

import unnamed.Logger

// The log helpers MobilityAnalysis writes its lines with: info, error, an error with its cause,
// and a timing line.

internal fun logi(text: () -> String) = Logger.info { text() }

internal fun loge(text: () -> String) = Logger.error { text() }

internal fun logError(error: Throwable, text: () -> String) = Logger.error { Logger.formatError(text(), error) }

internal fun logMetrics(text: () -> String) = Logger.info { text() }

/**
 * The stop's failed-sync line (StopAnalysisErrorHandler launches it with the session it holds):
 * the auto sync error line.
 */
internal fun StopAnalysisErrorLogger(
    now: kotlin.time.Instant,
    level: unnamed.LogLevel,
    continuation: kotlin.coroutines.Continuation<*>?,
    state: SyncState,
    session: kotlin.jvm.internal.w_2,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { logAutoSyncError(now, level, state, session.a as com.dalbevio.sdk.behavior.Session) }
