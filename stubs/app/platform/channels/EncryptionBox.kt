// Stand-in: Media3's TrackEncryptionBox: whether samples are encrypted, the per-sample IV size and
// the default IV used when that size is 0.
package app.platform.channels

class EncryptionBox(@JvmField val encrypted: Boolean, @JvmField val ivSize: Int, @JvmField val defaultIv: ByteArray?)
