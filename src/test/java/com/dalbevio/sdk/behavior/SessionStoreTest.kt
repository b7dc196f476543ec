/*
 * Checks the session store that SessionManagerFactory creates. A session saved by one store must
 * be read back whole by a new store on the same database, and a device with an active session must
 * refuse a second one. Host.start runs before each test so the store gets its context; the refusal
 * test uses an in-memory store.
 */
package com.dalbevio.sdk.behavior

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.SerialNumber
import com.dalbevio.sdk.exception.ConcurrentSessionException
import com.elribex.app.Host
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Logger
import unnamed.Timestamp2

@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {
    private val device = ModuleDescriptor(
        identifier = "C4:4F:33:12:AB:01",
        name = "Insole R",
        serialNumber = SerialNumber("ZT100-BAXIL-0042"),
        additionalInfo = mapOf("firmware" to "2.4.1"),
    )

    /**
     * Sessions differ only in ref and state, on one device and user, with no end time.
     */
    private fun session(ref: String, state: SessionState) = Session(
        ref,
        device,
        "user-7",
        Timestamp2(deviceTimestamp = 86_400_000_000_000L, realTimestamp = 1_765_000_000_123_000_000L),
        null,
        state,
        activities = listOf("activity-1"),
        validations = listOf("Battery", "Firmware"),
    )

    @Before
    fun start() {
        // The app's start runs the SDK's initializers, which hand the session store its context.
        Host.start()
    }

    @After
    fun drainLog() {
        // The store's error lines are written on the logger's own scope: let them out before the
        // next test reads the log.
        runBlocking { Logger.scope.launch { }.join() }
    }

    @Test
    fun savedSessionIsReadBackAfterRestart() = runBlocking {
        val saved = session("session-1", SessionState.Started)
        SessionManagerFactory.create().setCurrent(saved)

        // A new store on the same database file, as after the app restarts.
        val restarted = SessionManagerFactory.create()
        val read = restarted.getByRef("session-1")!!
        // Session is a data class, so this compares every field and fails on anything the database
        // drops or alters. The asserts that follow name single fields.
        assertEquals(saved, read)
        assertEquals(device.serialNumber, read.deviceDescriptor.serialNumber)
        assertEquals(mapOf("firmware" to "2.4.1"), read.deviceDescriptor.additionalInfo)
        // The real time is stored in nanoseconds: 1_765_000_000_123_000_000 divided by 1,000,000
        // is 1_765_000_000_123 ms.
        assertEquals(1_765_000_000_123L, read.startTimestamp!!.realTimestampMillis)
        assertEquals(listOf("Battery", "Firmware"), read.validations)
        assertEquals(saved, restarted.getCurrentByDevice(device.identifier))
        assertEquals(listOf(saved), restarted.getAll())
        // The changes flow's first emission is the store's current list.
        assertEquals(listOf(saved), restarted.observeSessionsChanges().first())

        // clear reaches the database too: yet another new store no longer finds the session.
        restarted.clear()
        assertNull(SessionManagerFactory.create().getByRef("session-1"))
    }

    @Test
    fun secondActiveSessionOnOneDeviceIsRefused() = runBlocking {
        val store = SessionManagerFactory.create(inMemory = true)
        val first = session("session-1", SessionState.Started)
        store.setCurrent(first)

        // Refused even though the second session is only Created, and nothing is stored under its
        // ref.
        val refused = runCatching { store.setCurrent(session("session-2", SessionState.Created)) }.exceptionOrNull()
        assertTrue(refused is ConcurrentSessionException)
        assertEquals(first, store.getActiveSessionByDevice(device.identifier))
        assertNull(store.getByRef("session-2"))

        // Once the first session has ended, the device takes a new one and it becomes the current.
        store.setCurrent(first.copy(state = SessionState.Stopped))
        val second = session("session-2", SessionState.Created)
        store.setCurrent(second)
        assertEquals(second, store.getCurrentByDevice(device.identifier))
        // Saving the first session again as Stopped replaced it under its ref, so the store holds
        // two: the stopped first and the new second.
        assertEquals(2, store.getAll().size)
    }
}
