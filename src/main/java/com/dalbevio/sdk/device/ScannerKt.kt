@file:JvmName("ScannerKt")

package com.dalbevio.sdk.device

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.SerialNumber

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout

import unnamed.BleScanFilter
import unnamed.CacheHolder
import unnamed.SensorPayloadCodec
import unnamed.scan

/**
 * The scan filter only passes devices whose name starts with this prefix.
 */
private const val DALBEVIO_DEVICE_NAME_PREFIX = "ZT"

/**
 * Scans for nearby BLE devices.
 *
 * @param maxDistanceMeters Maximum distance in meters.
 * @return Flow of ModuleDescriptor objects found in the scan.
 */

fun scanNearbyDevices(maxDistanceMeters: Float): Flow<ModuleDescriptor> {
    if (SensorPayloadCodec::class != SensorPayloadCodec::class) {
        throw IllegalArgumentException("Unknown builder type: " + SensorPayloadCodec::class)
    }
    // There is no MAC filter, so every prefixed device within maxDistanceMeters is emitted.
    val filter = BleScanFilter(
        namePrefix = DALBEVIO_DEVICE_NAME_PREFIX,
        macAddress = null,
        distance = maxDistanceMeters
    )
    return CacheHolder.cacheInstance().scan(filter, false)
}

/**
 * Scans for a specific BLE device by QR code.
 *
 * @param qrCode The QR code string identifying the device.
 * @param timeoutSecondes Maximum time to wait for the device in seconds (default is 30s).
 * @return ModuleDescriptor for the found device.
 * @throws NoSuchElementException if the scan ends without finding the device.
 */
suspend fun scanWithQRCode(
    qrCode: String,
    timeoutSecondes: Long = 30
): ModuleDescriptor {
    // Parsing first means a malformed code throws before any scan starts.
    val parsedCode = parseQRCode(qrCode)

    if (SensorPayloadCodec::class != SensorPayloadCodec::class) {
        throw IllegalArgumentException("Unknown builder type: " + SensorPayloadCodec::class)
    }
    // Only the right MAC is matched, and distance is unlimited.
    val filter = BleScanFilter(
        namePrefix = DALBEVIO_DEVICE_NAME_PREFIX,
        macAddress = parsedCode.rightMacAddress,
        distance = null
    )
    // If nothing arrives within timeoutSecondes, the flow throws TimeoutCancellationException.
    // first() stops collecting at the first match, and the QR serial then replaces the scanned
    // serial.
    return CacheHolder.cacheInstance().scan(filter, false)
        .timeout(timeoutSecondes.seconds)
        .first()
        .copy(
            serialNumber = SerialNumber(parsedCode.serial)
        )
}
