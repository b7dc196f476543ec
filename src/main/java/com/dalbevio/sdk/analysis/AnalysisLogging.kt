package com.dalbevio.sdk.analysis

import unnamed.Logger

// The log helpers MobilityAnalysis writes its lines with: info, error, an error with its cause,
// and a timing line.

internal fun logi(text: () -> String) = Logger.info { text() }

internal fun loge(text: () -> String) = Logger.error { text() }

internal fun logError(error: Throwable, text: () -> String) = Logger.error { Logger.formatError(text(), error) }

internal fun logMetrics(text: () -> String) = Logger.info { text() }
