// Stand-in: the printing plugin's task posted to the main thread with one rasterised page: the job
// keeps it.
package printing

import java.nio.ByteBuffer

class PageRasterTask(private val job: RasterJob, private val pixels: ByteBuffer, private val width: Int, private val height: Int) : Runnable {
    override fun run() {
        job.pages.add(RasterJob.Page(pixels, width, height))
    }
}
