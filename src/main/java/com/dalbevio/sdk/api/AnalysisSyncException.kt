package com.dalbevio.sdk.api

import com.dalbevio.sdk.core.exception.DalbevioException

/**
 * Exception thrown when synchronization of analysis data fails.
 *
 * @param message Detailed error message describing the sync issue.
 */
class AnalysisSyncException(message: String) : DalbevioException(message)
