/*
 * Reads identity, hardware, firmware and battery data from a device that reports through two
 * routes: the RequestManager for per-module messages and the MessageHandler for single status
 * responses. The serial, hardware and firmware reads share one retry loop: up to three
 * back-to-back attempts, stopping early on success or on OperationCanceledException. Each failure
 * is logged asynchronously to SdkLogger sinks, printed, and rethrown as an SDK exception. The
 * battery read tries once, and battery updates stream continuously. Battery results always hold a
 * right entry from byte 0 and a left entry from byte 2.
 */
package unnamed

import com.dalbevio.sdk.core.Data
import com.dalbevio.sdk.core.SerialNumber
import com.dalbevio.sdk.core.device.BatteryLevel
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.device.FirmwareInfo
import com.dalbevio.sdk.core.device.HardwareInfo
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.OperationCanceledException
import com.dalbevio.sdk.core.exception.printTrace
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch

/**
 * Holds no mutable state of its own, so calls may overlap; each one depends only on the two
 * injected channels.
 */
@OptIn(ExperimentalTime::class)
internal class DeviceInfoFetcher(
    private val connection: RequestManager,
    internal val executor: MessageHandler
) : DeviceControl.DeviceInfo {
    /**
     * The result is the first response from the serial number request, decoded as text, on the
     * first of up to three attempts that succeeds.
     */
    override suspend fun fetchSerialNumber(): SerialNumber {
        // A zero delay returns at once, so retries follow each other immediately; a positive value
        // here would space them out.
        val timeBetweenRetries = 0.seconds
        var attempt = 1
        val maxRetries = 3
        // Each attempt logs its failure and rethrows it as an SDK exception; the loop decides whether to retry.
        while (true) {
            // Only a guard: attempt 3 either returns or throws below, so attempt never reaches 4.
            if (attempt > maxRetries) {
                throw IncorrectStateException("This should never happen")
            }
            // The return inside this inline runCatching leaves fetchSerialNumber itself, so the
            // code after the block runs only when the attempt threw.
            val failure = runCatching {
                val key = "retry_$attempt"
                try {
                    val res = executor.handle(SerialNumberRequest)
                        .observeStatus(true)
                        .first()
                    return SerialNumber(res.decodeToString())
                } catch (e: Throwable) {
                    // Logging happens only when at least one sink exists and the level check
                    // passes; otherwise the failure is just printed and rethrown.
                    if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                        // The time is taken before launching, so the entry records when the
                        // failure happened, not when the logging coroutine runs.
                        val instant = SdkLogger.clock.now()
                        SdkLogger.scope.launch {
                            SdkLogger.sinks.forEach { it.log(instant, "$key failed", e) }
                        }
                    }
                    e.printTrace()
                    throw e.toSdkException()
                }
            }.exceptionOrNull()
            // Example: attempt 1 fails with a timeout, so "retry_1 failed" and "Attempt 1 failed"
            // are logged and attempt 2 starts; if attempt 3 also fails, the same exception leaves
            // the method.
            if (failure != null) {
                val failedAttempt = attempt
                if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                    val instant = SdkLogger.clock.now()
                    SdkLogger.scope.launch {
                        SdkLogger.sinks.forEach { it.log(instant, "Attempt $failedAttempt failed", failure) }
                    }
                }
                // Cancellation ends the loop at once, whatever the attempt number, instead of
                // being retried.
                if (failure is OperationCanceledException) {
                    if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                        val instant = SdkLogger.clock.now()
                        SdkLogger.scope.launch {
                            SdkLogger.sinks.forEach { it.log(instant, "Operation canceled, not retrying", null) }
                        }
                    }
                    throw failure
                }
                // failedAttempt keeps the number from before attempt++, so the third failure, not
                // a fourth try, ends the loop.
                if (failedAttempt == maxRetries) {
                    throw failure
                }
            }
            delay(timeBetweenRetries)
            attempt++
        }
    }

    /**
     * Uses the same retry loop as fetchSerialNumber, but each attempt makes two requests, and a
     * failure in either one costs the whole attempt.
     */
    override suspend fun fetchHardwareInfo(): Data<HardwareInfo> {
        val timeBetweenRetries = 0.seconds
        var attempt = 1
        val maxRetries = 3
        while (true) {
            if (attempt > maxRetries) {
                throw IncorrectStateException("This should never happen")
            }
            val failure = runCatching {
                val key = "retry_$attempt"
                try {
                    // One reply holds an entry for each module, and each entry becomes one
                    // HardwareInfo.
                    val moduleData = connection.queryByClass(
                        sendRequest = SecondEventType,
                        responseContentClass = HardwareMessage::class
                    )
                    // The timeout bounds only this handler request, not the queryByClass call
                    // above it.
                    val res = executor.handle(HardwareInfoRequest)
                        .observeStatus(true)
                        .timeout(defaultTimeout)
                        .first()
                    // The decoded handler response is the version of every module, so two modules
                    // yield two entries that share one version string; module fields such as the
                    // side and configuration values are stringified into additionalInfo.
                    return Data(
                        *moduleData.moduleDataSet.map { hw ->
                            HardwareInfo(
                                id = hw.hardwareId.toString(),
                                side = hw.side,
                                peerMacAddress = hw.peerMacAddress,
                                version = res.decodeToString(),
                                additionalInfo = mapOf(
                                    "uicrSideValue" to hw.uicrSideValue.toString(),
                                    "uicrRoleValue" to hw.uicrRoleValue.toString(),
                                    "memsAxisConfig" to hw.memsAxisConfig.toString()
                                )
                            )
                        }.toTypedArray()
                    )
                } catch (e: Throwable) {
                    if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                        val instant = SdkLogger.clock.now()
                        SdkLogger.scope.launch {
                            SdkLogger.sinks.forEach { it.log(instant, "$key failed", e) }
                        }
                    }
                    e.printTrace()
                    throw e.toSdkException()
                }
            }.exceptionOrNull()
            if (failure != null) {
                val failedAttempt = attempt
                if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                    val instant = SdkLogger.clock.now()
                    SdkLogger.scope.launch {
                        SdkLogger.sinks.forEach { it.log(instant, "Attempt $failedAttempt failed", failure) }
                    }
                }
                if (failure is OperationCanceledException) {
                    if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                        val instant = SdkLogger.clock.now()
                        SdkLogger.scope.launch {
                            SdkLogger.sinks.forEach { it.log(instant, "Operation canceled, not retrying", null) }
                        }
                    }
                    throw failure
                }
                if (failedAttempt == maxRetries) {
                    throw failure
                }
            }
            delay(timeBetweenRetries)
            attempt++
        }
    }

    /**
     * Uses the same three-attempt loop, with a single queryByClass request per attempt.
     */
    override suspend fun fetchFirmwareInfo(): Data<FirmwareInfo> {
        val timeBetweenRetries = 0.seconds
        var attempt = 1
        val maxRetries = 3
        while (true) {
            if (attempt > maxRetries) {
                throw IncorrectStateException("This should never happen")
            }
            val failure = runCatching {
                val key = "retry_$attempt"
                try {
                    val res = connection.queryByClass(
                        sendRequest = GetFirmwareInfoCommand.INSTANCE,
                        responseContentClass = FirmwareMessage::class
                    )
                    // Each module message becomes one FirmwareInfo holding its own version and
                    // side; an empty module set gives empty Data.
                    return Data(
                        *res.moduleDataSet.map { message ->
                            FirmwareInfo(
                                version = message.version,
                                side = message.side
                            )
                        }.toTypedArray()
                    )
                } catch (e: Throwable) {
                    if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                        val instant = SdkLogger.clock.now()
                        SdkLogger.scope.launch {
                            SdkLogger.sinks.forEach { it.log(instant, "$key failed", e) }
                        }
                    }
                    e.printTrace()
                    throw e.toSdkException()
                }
            }.exceptionOrNull()
            if (failure != null) {
                val failedAttempt = attempt
                if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                    val instant = SdkLogger.clock.now()
                    SdkLogger.scope.launch {
                        SdkLogger.sinks.forEach { it.log(instant, "Attempt $failedAttempt failed", failure) }
                    }
                }
                if (failure is OperationCanceledException) {
                    if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                        val instant = SdkLogger.clock.now()
                        SdkLogger.scope.launch {
                            SdkLogger.sinks.forEach { it.log(instant, "Operation canceled, not retrying", null) }
                        }
                    }
                    throw failure
                }
                if (failedAttempt == maxRetries) {
                    throw failure
                }
            }
            delay(timeBetweenRetries)
            attempt++
        }
    }

    /**
     * Unlike the fetches above, this read tries once: any failure is logged and rethrown as an SDK
     * exception without retrying.
     */
    override suspend fun fetchBatteryLevel(): Data<BatteryLevel> {
        val key = "get_battery_level"
        try {
            val batteryLevel = executor.handle(BatteryLevelRequest)
                .observeStatus(true)
                .first()

            // The response must hold at least three entries; with fewer, the index access throws
            // and ends up as an SDK exception through the catch below. Entry 1 is not read.
            return Data(
                BatteryLevel(
                    side = DeviceSide.Right,
                    level = batteryLevel[0].toInt()
                ),
                BatteryLevel(
                    side = DeviceSide.Left,
                    level = batteryLevel[2].toInt()
                )
            )
        } catch (e: Throwable) {
            if (SdkLogger.sinks.isNotEmpty() && 1 <= SdkLogger.minLevel.priority) {
                val instant = SdkLogger.clock.now()
                SdkLogger.scope.launch {
                    SdkLogger.sinks.forEach { it.log(instant, "$key failed", e) }
                }
            }
            e.printTrace()
            throw e.toSdkException()
        }
    }

    /**
     * The battery notifications of the main module (it reports both modules), as Data like
     * fetchBatteryLevel's: index 0 is the right level and index 2 the left.
     */
    override fun batteryLevelUpdates(): Flow<Data<BatteryLevel>> = flow {
        // flow {} is cold, so each collector issues its own BatteryLevelRequest and receives every
        // status from it, not just the first.
        emitAll(executor.handle(BatteryLevelRequest).observeStatus(false))
    }.map { levels ->
        Data(
            BatteryLevel(side = DeviceSide.Right, level = levels[0].toInt()),
            BatteryLevel(side = DeviceSide.Left, level = levels[2].toInt()),
        )
    }
}
