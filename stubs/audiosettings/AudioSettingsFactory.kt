// Stand-in: CameraX's AudioSettings and its builder: the source, format, channels and sample rates
// an audio recording runs with.
package audiosettings

class AudioSettingsFactory {
    data class Settings(
        val audioSource: Int,
        val audioFormat: Int,
        val channelCount: Int,
        val captureSampleRate: Int,
        val encodeSampleRate: Int,
    )

    class Builder {
        var audioSource = -1
        var audioFormat = -1
        var channelCount = -1
        var captureSampleRate = -1
        var encodeSampleRate = -1

        fun build(): Settings {
            check(audioSource != -1 && audioFormat != -1 && channelCount > 0 && captureSampleRate > 0 && encodeSampleRate > 0) {
                "Missing required audio settings"
            }
            return Settings(audioSource, audioFormat, channelCount, captureSampleRate, encodeSampleRate)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
