// Amplitude's NetworkTrackingOptions (analytics-core, served as a jar) built from the capture rules
// this build recovered as network.capture.CaptureRule: the library takes its own nested rule, so
// each rule's hosts and status codes are handed over as they are.
package network.capture

import com.amplitude.core.network.NetworkTrackingOptions as LibraryOptions

fun NetworkTrackingOptions(captureRules: List<CaptureRule>): LibraryOptions =
    LibraryOptions(captureRules.map { LibraryOptions.CaptureRule(it.hosts, it.statusCodeRange) })
