// Stand-in: CameraX's EncoderProfilesProxy.AudioProfileProxy: a profile's channels and sample rate.
package cameraimpl

data class AudioProfileData(val channels: Int, val sampleRate: Int)
