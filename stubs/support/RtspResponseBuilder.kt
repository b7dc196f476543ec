// Stand-in: the Flutter engine's SensitiveContent plugin under the name PlatformChannelHandler
// uses: the content sensitivity of the Flutter view (0 auto, 1 sensitive, 2 not sensitive).
package support

class RtspResponseBuilder {
    private var sensitivity = 0

    fun getSensitivity(): Int = sensitivity

    fun setSensitivity(value: Int) {
        sensitivity = value
    }
}
