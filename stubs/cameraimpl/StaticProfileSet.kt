// Stand-in: CameraX's ImmutableEncoderProfilesProxy: fixed profiles of one quality.
package cameraimpl

data class StaticProfileSet(
    private val duration: Int,
    private val format: Int,
    private val audio: List<AudioProfileData>,
    private val video: List<VideoProfileData>,
) : ProfileSet {
    override fun durationSeconds() = duration

    override fun fileFormat() = format

    override fun audioProfiles() = audio

    override fun videoProfiles() = video

    companion object {
        @JvmStatic
        fun create(duration: Int, format: Int, audio: List<AudioProfileData>, video: List<VideoProfileData>): ProfileSet =
            StaticProfileSet(duration, format, audio, video)
    }
}
