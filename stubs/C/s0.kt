// Stand-in: CameraX's ImageProxy under the R8 name the image processor takes (package C).
package C

interface s0 : AutoCloseable
