// Stand-in: Datadog's Configuration: its Core holds the batch size (c), the upload frequency (d),
// the proxy (e, null: none) and the batch processing level (h).
package com.datadog.android.core.configuration

import java.net.Proxy

class Configuration {
    class Core(
        @JvmField val c: BatchSize,
        @JvmField val d: UploadFrequency,
        @JvmField val e: Proxy?,
        @JvmField val h: BatchProcessingLevel,
    )
}
