// Stand-in: Datadog RUM's frame-metrics vital listener under its R8 name: b = the SDK's internal
// logger, h = the listener it registers on an activity's window (null until it has one).
package com.datadog.android.rum.internal.vitals

import android.view.Window
import com.datadog.android.api.InternalLogger

class i(@JvmField val b: InternalLogger) {
    @JvmField
    var h: Window.OnFrameMetricsAvailableListener? = null
}
