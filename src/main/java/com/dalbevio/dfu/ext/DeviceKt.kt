/*
 * Helpers on Device and FlowProvider for connecting, checking whether secure DFU answers, and
 * checking whether a device is still in DFU mode by waiting for its advertisements.
 * isStuckInDfuMode connects through tryConnect only if needed. It then gathers shifted module
 * descriptors: all modules when connected, otherwise only the main module. It hands them to
 * waitForDeviceToBeOnline, which scans under a timeout for matching advertisements. When connect
 * or tryConnect fails, they call disconnect(); connect then throws ConnectionFailedException,
 * while tryConnect returns false.
 */
package com.dalbevio.dfu.ext

import com.dalbevio.dfu.DfuService
import com.dalbevio.dfu.DfuServiceImpl
import com.dalbevio.dfu.api.DfuApi
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.ConnectionFailedException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.TimeoutException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import unnamed.BleScanFilter
import unnamed.FirmwareSession
import unnamed.FlowProvider
import unnamed.Logger
import unnamed.MessageHandler
import unnamed.SecureDfuRequest
import unnamed.isConnected
import unnamed.mapSides

/**
 * Connect to the device
 *
 * @throws ConnectionFailedException When the connection fails.
 */
suspend fun Device.connect(timeout: Duration)
{
    try
    {
        // A timeout from withTimeout is caught by the Throwable handler below, like any connect
        // error.
        withTimeout(timeout) { connect() }
    }
    catch (e: Throwable)
    {
        Logger.warning(throwable = e) { message = "Failed to connect to device ${this@connect}!" }
        // Disconnecting before rethrowing tears down whatever the failed attempt left open.
        disconnect()
        // If the cause has no message, generic text is used; the original exception is not
        // attached as the cause.
        throw ConnectionFailedException(e.message ?: "Failed to connect to device")
    }
}

/**
 * Create a DFU service
 */
fun Device.dfu(dfuApi: DfuApi): DfuService = DfuServiceImpl(this, dfuApi)

/**
 * Each side in targets gets its own descriptor read from the device, then shifted(); results are
 * keyed by side.
 */
suspend fun Device.getShiftedDescriptors(targets: Set<DeviceSide>): Map<DeviceSide, ModuleDescriptor> =
        mapSides(targets.toTypedArray()) { side -> getModuleDescriptor(side).shifted() }

suspend fun Device.isSecureDfuAvailable(): Boolean
{
    // Precondition: the device must implement MessageHandler, and this cast sits outside the try,
    // so a mismatch throws instead of returning false.
    val handler = this as MessageHandler
    val firmwareApi = try
    {
        handler.handle(SecureDfuRequest)
    }
    catch (_: Throwable)
    {
        Logger.info { message = "Secure DFU is not available on ${this@isSecureDfuAvailable}!" }
        return false
    }
    // A failing session fetch does not change the result
    runCatching {
        // Only a FirmwareSession response is fetched; any other successful response still counts
        // as available.
        if (firmwareApi is FirmwareSession)
        {
            firmwareApi.fetch()
        }
    }
    return true
}

/** isStuckInDfuMode in the form SingleModeDfuInitiator calls it, on the device. */
@JvmName("isDeviceStuckInDfuMode")
suspend fun Device.isStuckInDfuMode(flows: FlowProvider): Boolean = isStuckInDfuMode(this, flows)

suspend fun isStuckInDfuMode(
    device: Device,
    flows: FlowProvider,
): Boolean
{
    Logger.debug { message = "Checking if $device is stuck in DFU mode" }
    // tryConnect runs only when the device is not already connected, limited to 10 seconds.
    val desc = if (device.isConnected() || device.tryConnect(10.seconds))
    {
         device.getShiftedDescriptors(device.model.allModules())
    }
    else
    {
        // Without a connection, only the main module's descriptor, read without a side, is waited
        // for.
        val mainMod = device.model.mainModule
        mapOf(mainMod to device.getModuleDescriptor().shifted())
    }
    return try
    {
        // With retryOnFailure, one matching advertisement is enough; all of this must finish
        // within 5 seconds.
        waitForDeviceToBeOnline(flows, desc, timeout = 5.seconds, retryOnFailure = true)
    }
    catch (_: Throwable)
    {
        // Any failure becomes null, so the result is true only for a non-empty advertisement list.
        null
    }?.isNotEmpty() == true
}

suspend fun Device.tryConnect(timeout: Duration): Boolean
{
    try
    {
        withTimeout(timeout) { connect() }
    }
    catch (e: Throwable)
    {
        // If the caller's coroutine was cancelled, this rethrows, so only this call's own timeout
        // or connect error yields false.
        currentCoroutineContext().ensureActive()
        Logger.warning(throwable = e) { message = "Failed to connect to device ${this@tryConnect}..." }
        disconnect()
        return false
    }
    return true
}

/** waitForDeviceToBeOnline in the form the initiators call it: on the scanner, the timeout error as exception. */
suspend fun FlowProvider.waitForDeviceToBeOnline(
    deviceDescriptors: Map<DeviceSide, ModuleDescriptor>,
    timeout: Duration = Duration.INFINITE,
    exception: Throwable? = TimeoutException("Timed out waiting for device to be online"),
) = waitForDeviceToBeOnline(this, deviceDescriptors, timeout, throwableIfTimedOut = exception)

suspend fun waitForDeviceToBeOnline(
    flows: FlowProvider,
    deviceDescriptors: Map<DeviceSide, ModuleDescriptor>,
    timeout: Duration = Duration.INFINITE,
    retryOnFailure: Boolean = false,
    throwableIfTimedOut: Throwable? = TimeoutException("Timed out waiting for device to be online"),
    loggingIdentifier: String = "wait_for_device_online",
): List<Advertisement>
{
    // Precondition: at least one descriptor, or there would be nothing to match.
    if (deviceDescriptors.isEmpty()) throw IncorrectStateException(
        "Cannot wait for device to come back online with empty device descriptors"
    )
    Logger.info { message = "Waiting for device to come online with descriptors: $deviceDescriptors" }
    val scanFilter = BleScanFilter("ZT", null, null)
    // Monotonic mark, so the logged duration is unaffected by wall-clock changes; it is logged
    // only on success.
    val mark = TimeSource.Monotonic.markNow()
    val result = try
    {
        val flow = flows.observe(scanFilter, false)
        val result = withTimeout(timeout = timeout) {
            flow.waitFor(
                numberOfAdvs = if (retryOnFailure) 1 else deviceDescriptors.size,
                allowReceiveAll = true,
                descriptors = deviceDescriptors,
            )
        }
        val measured = mark.elapsedNow()
        Logger.debug { message = "$loggingIdentifier took $measured" }
        result
    }
    catch (e: Throwable)
    {
        Logger.warning(throwable = e) { message = "Waiting for device to come online timed out!" }
        // Any failure, not only a timeout, ends here: a non-null throwableIfTimedOut is thrown,
        // while null gives an empty list.
        throwableIfTimedOut?.let { throw it } ?: emptyList()
    }
    Logger.info { message = "Device came online with result: $result" }
    return result
}
