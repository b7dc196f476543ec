// Stand-in: CameraX's EncoderProfilesProxy: the profiles of one quality.
package cameraimpl

interface ProfileSet {
    fun durationSeconds(): Int

    fun fileFormat(): Int

    fun audioProfiles(): List<AudioProfileData>

    fun videoProfiles(): List<VideoProfileData>
}
