// Stands in for Amplitude Android's frustration detector: the plugin starts it (job) collecting the
// UI changes a click may cause; the stand-in has no UI to watch, so it waits until stopped.
package frustration

import com.amplitude.common.Logger
import com.amplitude.core.Amplitude
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation

class FrustrationDetector(
    @Suppress("unused") private val amplitude: Amplitude,
    private val logger: Logger,
    @Suppress("unused") private val density: Float,
    @Suppress("unused") private val callback: (String, Map<String, Any?>) -> Unit,
) {
    var job: Job? = null

    suspend fun collectUiChanges() {
        logger.debug("collecting UI changes")
        awaitCancellation()
    }
}
