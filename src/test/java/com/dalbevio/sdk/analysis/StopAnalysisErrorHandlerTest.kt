package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.exception.SyncFailedException
import kotlin.jvm.internal.w_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test

/** The stop's wait on the sync (as stopAnalysis runs it): an Error state ends it, the others pass. */
class StopAnalysisErrorHandlerTest {
    @Suppress("UNCHECKED_CAST")
    private val handler = StopAnalysisErrorHandler(w_2(), null) as suspend (SyncState) -> Unit

    @Test
    fun anErrorStateEndsTheWaitWithSyncFailedException() {
        runBlocking { handler(SyncState.Started) }
        assertThrows(SyncFailedException::class.java) { runBlocking { handler(SyncState.Error("upload refused")) } }
    }
}
