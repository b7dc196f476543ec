// Stand-in: the printing plugin's merged main-thread tasks under the name its rasteriser posts
// (kind 0: rasterising ended, with an error message or null).
package printing

class RasterDoneTask(private val job: RasterJob, private val error: String?, private val kind: Int) : Runnable {
    override fun run() {
        job.error = error
        job.finished = true
    }
}
