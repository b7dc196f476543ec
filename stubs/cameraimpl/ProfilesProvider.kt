// Stand-in: CameraX's EncoderProfilesProvider: the profiles of a quality, if it has them.
package cameraimpl

interface ProfilesProvider {
    fun hasProfile(quality: Int): Boolean

    fun getAll(quality: Int): ProfileSet?
}
