// R8 names under which the Amplitude plugin reads analytics-core's Amplitude (served as a jar):
// a = its configuration, e = the configuration's instance name, b = its user id and device id.
package app.analytics2

import com.amplitude.core.Amplitude
import com.amplitude.core.Configuration

val Amplitude.a: Configuration get() = configuration

val Configuration.e: String get() = instanceName

val Amplitude.b: Pair<String?, String?> get() = store.userId to store.deviceId
