// Stand-in: the printing plugin's print job as its PDF rasteriser uses it: the context whose cache
// holds the temporary file, the pages rasterised so far and how the rasterising ended.
package printing

import android.content.Context
import java.nio.ByteBuffer

class RasterJob(val context: Context) {
    class Page(val pixels: ByteBuffer, val width: Int, val height: Int)

    val pages = ArrayList<Page>()
    var finished = false
    var error: String? = null
}
