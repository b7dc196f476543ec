// Stand-in: CameraX's ImageOutputConfig under its R8 name: l = the resolution selector option,
// K = validateConfig (a resolution selector option must hold a resolution selector).
package C

object q0 {
    @JvmField
    val l = "camerax.core.imageOutput.resolutionSelector"

    fun K(config: n0_2) {
        val selector = config.bundle.options[l]
        require(selector == null || selector is O.b_2) { "Invalid resolution selector: $selector" }
    }
}
