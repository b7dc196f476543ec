// Stand-in: CameraX's StreamSpec: the resolution of a stream, and its builder.
package surfaceprocessing

import android.util.Size

data class EdgeSpec(val resolution: Size) {
    fun toBuilder() = Builder(resolution)

    class Builder(var resolution: Size) {
        fun build() = EdgeSpec(resolution)
    }
}
