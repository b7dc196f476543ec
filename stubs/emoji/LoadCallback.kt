// Stand-in: EmojiCompat initializer's loader callback: passes the outcome on, then shuts the
// loader's executor down.
package emoji

import metadata.EmojiMetadata
import support.LoadOutcome
import java.util.concurrent.ThreadPoolExecutor

open class LoadCallback(private val outcome: LoadOutcome, private val executor: ThreadPoolExecutor) {
    open fun onLoaded(metadata: EmojiMetadata) {
        try {
            outcome.loaded(metadata)
        } finally {
            executor.shutdown()
        }
    }

    open fun onFailed(error: Throwable) {
        try {
            outcome.fail(error)
        } finally {
            executor.shutdown()
        }
    }
}
