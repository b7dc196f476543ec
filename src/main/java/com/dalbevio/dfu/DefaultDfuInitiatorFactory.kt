package com.dalbevio.dfu

import com.dalbevio.dfu.api.DfuApi
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.UnsupportedException
import unnamed.FlowProvider
import unnamed.RequestManager

/**
 * Chooses how a device is put into DFU: single mode when the device needs it (stuck in DFU mode,
 * a PS device or firmware, or a bootloader older than 6), otherwise dual mode when the device
 * serves secure DFU. Each initiator is built once, on first use, by the Java switch classes.
 */
internal class DefaultDfuInitiatorFactory(dfuApi: DfuApi, scanner: FlowProvider) : DfuInitiatorProvider {
    @Suppress("UNCHECKED_CAST")
    private val single: DfuInitiator by lazy(DfuSupplierSwitch(scanner, 0) as () -> DfuInitiator)

    @Suppress("UNCHECKED_CAST")
    private val dual: DfuInitiator by lazy(DfuArgumentSwitch(1, dfuApi, scanner) as () -> DfuInitiator)

    override suspend fun get(sides: Set<DeviceSide>, device: Device, requestManager: RequestManager): DfuInitiator = when {
        single.isSupported(sides, device, requestManager) -> single
        dual.isSupported(sides, device, requestManager) -> dual
        else -> throw UnsupportedException("Firmware update is not supported on $device")
    }

    companion object {
        @JvmStatic
        fun createSingleDfuInitiator(scanner: FlowProvider): DfuInitiator = SingleModeDfuInitiator(scanner)

        @JvmStatic
        fun createDualDfuInitiator(dfuApi: DfuApi, scanner: FlowProvider): DfuInitiator = DualModeDfuInitiator(dfuApi, scanner)
    }
}
