// Stand-in: CameraX's ImageAnalysisConfig under its R8 name: the options of an image analysis
// (M: the backpressure strategy, P: the output image format).
package C

class n0_2(@JvmField val bundle: E0_2) {
    companion object {
        @JvmField
        val M = "camerax.core.imageAnalysis.backpressureStrategy"

        @JvmField
        val P = "camerax.core.imageAnalysis.outputImageFormat"
    }
}
