package app.channels

import app.device.DeviceManager
import app.mobility.MobilityAnalysisManager
import commands.DeviceCommands
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// ChannelHandler calls the suspend members as their compiled form does, with the caller's
// continuation as last argument: each of these runs the member on it and answers its result or
// COROUTINE_SUSPENDED.

private fun Continuation<Any?>.callWith(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

fun MobilityAnalysisManager.createAnalysis(
    deviceId: String, userId: String, activityType: String, age: Int, height: Double, weight: Double,
    gender: String, shoesize: Double, realtimeEnabled: Boolean, continuation: Continuation<Any?>,
): Any? = continuation.callWith { createAnalysis(deviceId, userId, activityType, age, height, weight, gender, shoesize, realtimeEnabled) }

fun MobilityAnalysisManager.disposeAnalysis(continuation: Continuation<Any?>): Any? = continuation.callWith { disposeAnalysis() }

internal fun DeviceManager.performFirmwareUpdate(id: String, userId: String, continuation: Continuation<Any?>): Any? =
    continuation.callWith { performFirmwareUpdate(id, userId) }

internal fun DeviceManager.observeConnectionState(id: String, continuation: Continuation<Any?>): Any? =
    continuation.callWith { observeConnectionState(id) }

internal fun DeviceManager.observeBatteryLevels(id: String, continuation: Continuation<Any?>): Any? =
    continuation.callWith { observeBatteryLevels(id) }

fun DeviceCommands.connectToDevice(json: String, continuation: Continuation<Any?>): Any? = continuation.callWith { connectToDevice(json) }

fun DeviceCommands.disconnectFromDevice(json: String, continuation: Continuation<Any?>): Any? = continuation.callWith { disconnectFromDevice(json) }
