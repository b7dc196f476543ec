/*
 * Transfer progress for one segment, noting whether the data came from cache.
 */
package unnamed

data class TransferData(
    val progress: Float,
    @JvmField val segment: Segment,
    val fromCache: Boolean
) {
    fun withProgress(progress: Float): TransferData = copy(progress = progress)
}
