// Stand-in: CameraX's DeferrableSurface: a surface counted by its users.
package cameracore

open class DeferrableSurface {
    var useCount = 0
        private set

    fun incrementUseCount() {
        useCount++
    }

    fun decrementUseCount() {
        check(useCount > 0) { "Decrementing use count occurs more times than incrementing" }
        useCount--
    }
}
