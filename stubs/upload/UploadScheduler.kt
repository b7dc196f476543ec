// Stand-in: Amplitude's event pipeline as its upload callback uses it: the signals it writes
// ("#!upload", "#!maxRetryAttemptReached") to its queue.
package upload

import java.util.concurrent.LinkedBlockingQueue

class UploadScheduler {
    val events = Signals()

    class Signals {
        val queue = LinkedBlockingQueue<String>()

        fun emit(signal: String) {
            queue.put(signal)
        }
    }
}
