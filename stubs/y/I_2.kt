// Stand-in: CameraX's ImageAnalysis.Analyzer under its R8 name: a receives each frame.
package y

interface I_2 {
    fun a(s: s0)
}
