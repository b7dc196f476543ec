// Stand-in: EmojiCompat's FontRequestMetadataLoader: the emoji font of a font request (fontUri, the
// file the provider gives; none: not found), loaded on its executor by app.tasks2.TaskRunnable
// (kind 5), which answers loadCallback; cleanUp lets the callback and executor go.
package emoji

import android.content.Context
import android.net.Uri
import androidx.core.provider.FontsContractCompat
import app.tasks2.TaskRunnable
import java.util.concurrent.ThreadPoolExecutor

class FontMetadataLoader(val context: Context, private val fontUri: Uri?) : MetadataLoader {
    val lock = Any()

    var executor: ThreadPoolExecutor? = null

    var loadCallback: LoadCallback? = null

    override fun load(callback: LoadCallback) {
        synchronized(lock) {
            loadCallback = callback
        }
        (executor ?: throw IllegalStateException("no executor")).execute(TaskRunnable(this, 5))
    }

    fun fetchFont(): FontsContractCompat.FontInfo =
        FontsContractCompat.FontInfo(fontUri ?: Uri.EMPTY, if (fontUri == null) 1 else 0)

    fun cleanUp() {
        synchronized(lock) {
            loadCallback = null
            executor = null
        }
    }
}
