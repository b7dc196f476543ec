/*
 * Turns each suspend member into a plain call that takes the caller's continuation last. callWith
 * wraps the member call in a suspend lambda and starts it with
 * startCoroutineUninterceptedOrReturn, on the current thread and with no dispatcher. If the member
 * finishes without suspending, its value is returned at once and the continuation is never
 * resumed. If it suspends, the call returns COROUTINE_SUSPENDED and the continuation later gets
 * the result or the failure. So callers must check for that marker before using a return value.
 */
package app.channels

import app.analysis.AnalysisCommands
import app.device.DeviceManager
import app.mobility.MobilityAnalysisManager
import commands.DeviceCommands
import errors.NotImplementedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// ChannelHandler calls the suspend members as their compiled form does, with the caller's
// continuation as last argument: each of these runs the member on it and answers its result or
// COROUTINE_SUSPENDED.

private fun Continuation<Any?>.callWith(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

/**
 * The nine arguments are passed on by position, and height, weight and shoesize are all Double, so
 * the compiler will not catch it if two of them are swapped.
 */
fun MobilityAnalysisManager.createAnalysis(
    deviceId: String, userId: String, activityType: String, age: Int, height: Double, weight: Double,
    gender: String, shoesize: Double, realtimeEnabled: Boolean, continuation: Continuation<Any?>,
): Any? = continuation.callWith { createAnalysis(deviceId, userId, activityType, age, height, weight, gender, shoesize, realtimeEnabled) }

fun MobilityAnalysisManager.disposeAnalysis(continuation: Continuation<Any?>): Any? = continuation.callWith { disposeAnalysis() }

internal fun DeviceManager.performFirmwareUpdate(id: String, userId: String, continuation: Continuation<Any?>): Any? =
    continuation.callWith { performFirmwareUpdate(id, userId) }

/**
 * Whatever observeConnectionState returns is handed back unchanged as the result; the wrapper does
 * not collect it.
 */
internal fun DeviceManager.observeConnectionState(id: String, continuation: Continuation<Any?>): Any? =
    continuation.callWith { observeConnectionState(id) }

/**
 * As with the connection state, the battery result is passed back as is, not collected.
 */
internal fun DeviceManager.observeBatteryLevels(id: String, continuation: Continuation<Any?>): Any? =
    continuation.callWith { observeBatteryLevels(id) }

/**
 * The JSON string is passed on untouched; DeviceCommands does any parsing and reports any error.
 */
fun DeviceCommands.connectToDevice(json: String, continuation: Continuation<Any?>): Any? = continuation.callWith { connectToDevice(json) }

fun DeviceCommands.disconnectFromDevice(json: String, continuation: Continuation<Any?>): Any? = continuation.callWith { disconnectFromDevice(json) }

// ChannelHandler kinds that no route table builds (its R8 merge holds them): the commands that
// AnalysisCommands has under another name run it; the SDK has no counterpart for the others.

fun AnalysisCommands.syncAnalysis(json: String, continuation: Continuation<Any?>): Any? =
    continuation.callWith { commands.getValue("startSyncingAnalysis")(json) }

/**
 * Runs removeAnalysisObjFromCache under this kind's name.
 */
fun AnalysisCommands.removeAnalysisPendingData(json: String, continuation: Continuation<Any?>): Any? =
    continuation.callWith { removeAnalysisObjFromCache(json) }

/**
 * The command is looked up by key, so if "configureAnalysis" is missing from commands, getValue
 * throws NoSuchElementException.
 */
fun AnalysisCommands.updateAnalysisConfiguration(json: String, continuation: Continuation<Any?>): Any? =
    continuation.callWith { commands.getValue("configureAnalysis")(json) }

@Suppress("UNUSED_PARAMETER")
fun AnalysisCommands.calculateAnalysis(json: String, continuation: Continuation<Any?>): Any? = throw NotImplementedException()

@Suppress("UNUSED_PARAMETER")
fun AnalysisCommands.getRightImuId(json: String, continuation: Continuation<Any?>): Any? = throw NotImplementedException()

@Suppress("UNUSED_PARAMETER")
fun AnalysisCommands.getAnalysisResult(json: String, continuation: Continuation<Any?>): Any? = throw NotImplementedException()

@Suppress("UNUSED_PARAMETER")
fun AnalysisCommands.getSavedAnalysisResult(json: String, continuation: Continuation<Any?>): Any? = throw NotImplementedException()

@Suppress("UNUSED_PARAMETER")
fun AnalysisCommands.updateAnalysisAnamnesisInfo(json: String, continuation: Continuation<Any?>): Any? = throw NotImplementedException()

@Suppress("UNUSED_PARAMETER")
internal fun DeviceManager.startGaitAnalysis(id: String, userId: String, continuation: Continuation<Any?>): Any? = throw NotImplementedException()

@Suppress("UNUSED_PARAMETER")
internal fun DeviceManager.stopAndCancelGaitAnalysis(id: String, continuation: Continuation<Any?>): Any? = throw NotImplementedException()
