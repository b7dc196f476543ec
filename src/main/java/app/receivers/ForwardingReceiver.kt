/*
 * Routes each broadcast to a handler chosen by kind, where target is the object that handler casts
 * and updates. Kinds 0 to 5 forward to an event emitter, close a web view activity, pass
 * same-package actions to the foreground service, refresh a power-save value, update charging,
 * battery or storage trackers, or defer work to an executor. Any other kind feeds audio capability
 * changes. A target of the wrong type for its kind fails at the cast inside onReceive.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log

import app.audio.CapabilitiesWatcher
import app.audio.CapabilitySnapshot
import app.constraints.BatteryInfoListener
import app.constraints.BatteryNotLowTracker
import app.constraints.ChargingTracker
import app.constraints.StorageNotLowTracker
import app.events.EventEmitter
import app.logging.WorkLog
import app.util.ContextTask
import app.util.ExecutorHolder

import com.datadog.android.rum.internal.domain.battery.b_2
import com.pravera.flutter_foreground_task.service.ForegroundService

import io.flutter.plugins.urllauncher.WebViewActivity

import java.util.concurrent.Executor

class ForwardingReceiver(@JvmField val target: Any?, @JvmField val kind: Int) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            // The intent is passed on even when null.
            0 -> {
                val emitter = target as EventEmitter
                emitter.trySendValue(intent)
            }
            1 -> {
                val webViewActivity = target as WebViewActivity
                // Any other action leaves the activity open.
                if ("close action" == intent!!.action) {
                    webViewActivity.finish()
                }
            }
            2 -> {
                // A null intent is ignored before the try block.
                if (intent == null) {
                    return
                }
                try {
                    // Intent.getPackage is null unless the sender set a package explicitly. A
                    // broadcast sent without one therefore never matches and is dropped here.
                    val packageNameOfIntent = intent.`package`
                    val packageNameOfApplication = (target as ForegroundService).packageName

                    // Collect only data intended for the current application package.
                    if (packageNameOfIntent != packageNameOfApplication) {
                        Log.d(
                            ForegroundService.n,
                            "This intent has not sent from the current package. ($packageNameOfIntent != $packageNameOfApplication)",
                        )
                        return
                    }

                    // Intents with no action are ignored. The intentData extra may be null and is
                    // forwarded as is, and nothing happens when ForegroundService.x is null.
                    val action = intent.action
                    if (action != null) {
                        val data = intent.getStringExtra("intentData")
                        ForegroundService.x?.onAction(data, action)
                    }
                } catch (e: Exception) {
                    Log.e(ForegroundService.n, e.message, e)
                }
            }
            3 -> {
                val batteryInfo = target as b_2
                val powerManager: PowerManager? = batteryInfo.b
                val powerSaveMode: Boolean? = powerManager?.isPowerSaveMode
                // When there is no power manager, the target's stored value stays unchanged
                // instead of being reset.
                if (powerSaveMode != null) {
                    batteryInfo.g = powerSaveMode
                }
            }
            4 -> {
                val bic = target as BatteryInfoListener
                // trackerKind picks which intents this listener reacts to: 0 for charging, 1 for
                // battery level, anything else for storage. In each case an unrecognised action is
                // logged but changes nothing.
                when (bic.trackerKind) {
                    0 -> {
                        if (intent == null || intent.action == null) {
                            return
                        }
                        WorkLog.get().debug(ChargingTracker.TAG, "Received ${intent.action}")
                        // The power connection and the charging broadcasts both map to the same
                        // state, true for connected or charging.
                        when (intent.action) {
                            "android.intent.action.ACTION_POWER_CONNECTED",
                            "android.os.action.CHARGING",
                            -> {
                                bic.setState(true)
                            }
                            "android.intent.action.ACTION_POWER_DISCONNECTED",
                            "android.os.action.DISCHARGING",
                            -> {
                                bic.setState(false)
                            }
                            else -> {}
                        }
                    }
                    1 -> {
                        if (intent == null || intent.action == null) {
                            return
                        }
                        WorkLog.get().debug(BatteryNotLowTracker.TAG, "Received ${intent.action}")
                        when (intent.action) {
                            "android.intent.action.BATTERY_LOW" -> {
                                bic.setState(false)
                            }
                            "android.intent.action.BATTERY_OKAY" -> {
                                bic.setState(true)
                            }
                            else -> {}
                        }
                    }
                    else -> {
                        if (intent == null || intent.action == null) {
                            return
                        }
                        WorkLog.get().debug(StorageNotLowTracker.TAG, "Received ${intent.action}")
                        when (intent.action) {
                            "android.intent.action.DEVICE_STORAGE_LOW" -> {
                                bic.setState(false)
                            }
                            "android.intent.action.DEVICE_STORAGE_OK" -> {
                                bic.setState(true)
                            }
                            else -> {}
                        }
                    }
                }
            }
            5 -> {
                val logHandler = target as ExecutorHolder
                val executor = logHandler.executor as Executor
                // onReceive returns at once, and the work runs later on the executor as a
                // ContextTask given this receiver and the context.
                executor.execute(ContextTask(2, this, context))
            }
            else -> {
                // isInitialStickyBroadcast is true for the sticky broadcast delivered at
                // registration, so only later changes reach onChanged.
                if (!isInitialStickyBroadcast) {
                    val copySetPart1 = target as CapabilitiesWatcher
                    // The snapshot combines the intent with the watcher's current attributes and
                    // device.
                    val event = CapabilitySnapshot.fromIntent(context, intent, copySetPart1.attributes, copySetPart1.device)
                    copySetPart1.onChanged(event)
                }
            }
        }
    }
}
