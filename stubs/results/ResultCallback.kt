// Stand-in: the Flutter engine's merged reply lambdas under the name PlatformChannelHandler uses
// (kind 3: a platform view's new size answers the resize call with width and height).
package results

import messaging.ChannelOwner

class ResultCallback(private val result: ChannelOwner, private val kind: Int) {
    fun run(width: Double, height: Double) {
        result.success(mapOf("width" to width, "height" to height))
    }
}
