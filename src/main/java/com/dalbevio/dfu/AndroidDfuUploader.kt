/*
 * Runs firmware uploads with the Nordic Android DFU library for several devices at once and turns
 * each device's callbacks into a Flow of DfuEvent. The uploader itself is registered once with
 * DfuServiceListenerHelper as the only progress listener, and its overrides forward each callback
 * to the per-device listener found by address. upload creates that listener, stores it, starts the
 * DFU service and keeps the returned controller so abort can reach it. Completion, abort or error
 * closes the flow, and the awaitClose cleanup in UploadCoroutine removes the device's entries,
 * unregistering the shared listener once none remain.
 */
package com.dalbevio.dfu

import android.content.Context
import com.dalbevio.init.AppContextHolder
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.exception.UploadFailedException
import com.dalbevio.sdk.core.exception.formatCause
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import unnamed.Logger2
import unnamed.toColonHex
import java.util.concurrent.ConcurrentHashMap

class AndroidDfuUploader(private val appContext: Context = AppContextHolder.appContext) :
    DfuUploader, DfuProgressListenerAdapter() {
    /**
     * Per-device listeners keyed by the module identifier, which is also the device address the
     * library reports back; it is non-empty exactly while the uploader is registered with the
     * helper.
     */
    private val listeners = mutableMapOf<String, DfuProgressListenerAdapter>()
    private val mutex = Mutex()
    /**
     * Controllers of running uploads, keyed like listeners, so abort can cancel one; entries go
     * away on abort or in the flow's cleanup.
     */
    private val controllers = ConcurrentHashMap<String, DfuServiceController>()


    override fun upload(
        moduleDescriptor: ModuleDescriptor,
        config: DfuConfig
    ): Flow<DfuEvent> = callbackFlow {
        Logger2.debug { "Starting DFU upload for $moduleDescriptor with config: $config" }
        val listener = object : DfuProgressListenerAdapter() {
            override fun onDeviceConnecting(deviceAddress: String) {
                trySend(DfuEvent.Connecting)
            }

            override fun onDfuProcessStarting(deviceAddress: String) {
                trySend(DfuEvent.Starting)
            }

            override fun onDeviceConnected(deviceAddress: String) {
                trySend(DfuEvent.Connected)
            }

            override fun onEnablingDfuMode(deviceAddress: String) {
                trySend(DfuEvent.Log("Enabling DFU mode"))
            }

            override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float,
                                           avgSpeed: Float, currentPart: Int, partsTotal: Int) {
                // Speed values are dropped; only the percent and the part counters reach the
                // collector.
                trySend(DfuEvent.Uploading(percent, currentPart, partsTotal))
            }

            override fun onFirmwareValidating(deviceAddress: String) {
                trySend(DfuEvent.Validating)
            }

            override fun onDfuCompleted(deviceAddress: String) {
                trySend(DfuEvent.UploadCompleted)
                // Closing the channel ends the flow for the collector and runs the awaitClose
                // cleanup below.
                close()
            }

            override fun onDfuAborted(deviceAddress: String) {
                trySend(DfuEvent.Aborted)
                close()
            }

            override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
                trySend(DfuEvent.Failed(
                    UploadFailedException(
                        formatCause(
                            "DFU upload failed",
                            "Error $error of type $errorType: $message",
                            moduleDescriptor.identifier
                        )
                    )
                ))
                close()
            }

            override fun onDeviceDisconnecting(deviceAddress: String?) {
                trySend(DfuEvent.Disconnecting)
                // Disconnecting is not terminal; the library reports completion after it.
            }

            override fun onDeviceDisconnected(deviceAddress: String) {
                trySend(DfuEvent.Disconnected)
            }
        }
        // The mutex keeps one upload's registration and start from interleaving with another
        // upload or with abort.
        mutex.withLock {

            Logger2.debug { "Registering DFU listener for ${moduleDescriptor.identifier}" }
            synchronized(listeners) {
                // Only the first active upload registers the uploader, so the helper holds it
                // once; with uploads A then B, A registers and B only adds its entry.
                if (listeners.isEmpty()) {
                    DfuServiceListenerHelper.registerProgressListener(
                        appContext,
                        this@AndroidDfuUploader
                    )
                }
                // The entry is stored before the service starts, so even the earliest callbacks
                // find their listener.
                listeners[moduleDescriptor.identifier] = listener
            }
            // The identifier doubles as the target address, which is what lets the forwarding
            // overrides route callbacks back to this flow.
            val dfuServiceInitiator = DfuServiceInitiator(moduleDescriptor.identifier)
                .setMtu(251)
                .setForeground(false)
                .setNumberOfRetries(5)
                .setScanTimeout(15000)
            Logger2.debug { "controllers=${controllers.keys}, listeners=${listeners.keys}" }

            // isMainModule picks which of the two service classes runs this upload.
            controllers[moduleDescriptor.identifier] = dfuServiceInitiator.setZip(config.firmwarePath)
                .setScope(2)
                .start(
                    appContext,
                    if (config.isMainModule) DalbevioDfuService::class.java else DalbevioDfuService2::class.java
                )
        }
        Logger2.debug { "DFU started for $moduleDescriptor" }
        // Suspends until a terminal callback closes the channel or the collector cancels; either
        // way the cleanup removes this device's entries.
        awaitClose { UploadCoroutine.uploadModule(this@AndroidDfuUploader, moduleDescriptor) }
    }

    /**
     * @param macAddress address of the DFU target device
     */
   override suspend fun abort(macAddress: ByteArray) {
        mutex.withLock {
            Logger2.debug { Logger2.forDevice(macAddress, "Aborting DFU") }
            // The byte address is looked up as its colon-hex string, so it must match the
            // identifier used in upload or nothing is aborted.
            controllers[macAddress.toColonHex()]?.abort()
            controllers.remove(macAddress.toColonHex())
            // The listener stays registered until the abort callback closes the flow and the
            // awaitClose cleanup removes it.
        }
    }

    /**
     * Callbacks for an address with no registered listener are ignored.
     */
    override fun onDeviceConnected(deviceAddress: String) {
        listeners[deviceAddress]?.onDeviceConnected(deviceAddress)
    }

    override fun onDeviceConnecting(deviceAddress: String) {
        listeners[deviceAddress]?.onDeviceConnecting(deviceAddress)
    }

    override fun onDeviceDisconnected(deviceAddress: String) {
        listeners[deviceAddress]?.onDeviceDisconnected(deviceAddress)
    }

    /**
     * A null address cannot be routed, so the event is dropped.
     */
    override fun onDeviceDisconnecting(deviceAddress: String?) {
        if (deviceAddress != null) {
            listeners[deviceAddress]?.onDeviceDisconnecting(deviceAddress)
        }
    }

    override fun onDfuAborted(deviceAddress: String) {
        listeners[deviceAddress]?.onDfuAborted(deviceAddress)
    }

    override fun onDfuCompleted(deviceAddress: String) {
        listeners[deviceAddress]?.onDfuCompleted(deviceAddress)
    }

    override fun onDfuProcessStarting(deviceAddress: String) {
        listeners[deviceAddress]?.onDfuProcessStarting(deviceAddress)
    }

    override fun onEnablingDfuMode(deviceAddress: String) {
        listeners[deviceAddress]?.onEnablingDfuMode(deviceAddress)
    }

    override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
        listeners[deviceAddress]?.onError(deviceAddress, error, errorType, message)
    }

    override fun onFirmwareValidating(deviceAddress: String) {
        listeners[deviceAddress]?.onFirmwareValidating(deviceAddress)
    }

    override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float,
                                   currentPart: Int, partsTotal: Int) {
        listeners[deviceAddress]?.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)
    }

    /** The end of one module's upload, as the Java switch class calls it. */
    object UploadCoroutine {
        @JvmStatic
        fun uploadModule(uploader: AndroidDfuUploader, moduleDescriptor: ModuleDescriptor): Any = with(uploader) {
            synchronized(listeners) {
                // Drop this device's listener and controller once the flow ends
                listeners.remove(moduleDescriptor.identifier)
                controllers.remove(moduleDescriptor.identifier)
                // Unregistering only after the last listener is removed keeps the other devices'
                // uploads receiving callbacks.
                if (listeners.isEmpty()) {
                    DfuServiceListenerHelper.unregisterProgressListener(appContext, uploader)
                }
            }
        }
    }
}
