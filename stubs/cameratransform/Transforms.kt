// Stand-in: CameraX's TransformUtils: sizes, rects and the matrix from one rect to another with a
// rotation and mirroring.
package cameratransform

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size

object Transforms {
    @JvmStatic
    fun sizeToRectF(size: Size) = RectF(0f, 0f, size.width.toFloat(), size.height.toFloat())

    @JvmStatic
    fun rectToSize(rect: Rect) = Size(rect.width(), rect.height())

    @JvmStatic
    fun rotateSize(size: Size, rotationDegrees: Int) = if (rotationDegrees % 180 == 0) size else Size(size.height, size.width)

    @JvmStatic
    fun sizesMatch(first: Size, second: Size) = first == second

    /** source to the square -1..1, rotated and mirrored there, then to destination. */
    @JvmStatic
    fun getRectToRect(source: RectF, destination: RectF, rotationDegrees: Int, mirroring: Boolean): Matrix {
        val normalized = RectF(-1f, -1f, 1f, 1f)
        val matrix = Matrix()
        matrix.setRectToRect(source, normalized, Matrix.ScaleToFit.FILL)
        matrix.postRotate(rotationDegrees.toFloat())
        if (mirroring) matrix.postScale(-1f, 1f)
        val toDestination = Matrix()
        toDestination.setRectToRect(normalized, destination, Matrix.ScaleToFit.FILL)
        matrix.postConcat(toDestination)
        return matrix
    }
}
