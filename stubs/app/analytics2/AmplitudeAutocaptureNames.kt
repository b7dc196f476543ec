// R8 names under which Amplitude's autocapture (DeviceEventRouter kind 0) reads analytics-core's
// Amplitude (served as a jar): c = its scope, d = its dispatcher, f = its storage dispatcher,
// j() = its logger, k() = its storage; and h = the storage's read.
package app.analytics2

import com.amplitude.common.Logger
import com.amplitude.core.Amplitude
import com.amplitude.core.Storage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

val Amplitude.c: CoroutineScope get() = amplitudeScope

val Amplitude.d: CoroutineDispatcher get() = amplitudeDispatcher

val Amplitude.f: CoroutineDispatcher get() = storageIODispatcher

fun Amplitude.j(): Logger = logger

fun Amplitude.k(): Storage = storage

fun Storage.h(key: Storage.Constants): String? = read(key)
