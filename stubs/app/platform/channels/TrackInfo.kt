// Stand-in: Media3's Track of a fragmented MP4: its format and the encryption boxes by sample
// description index.
package app.platform.channels

import media.TrackFormat

class TrackInfo(@JvmField val format: TrackFormat, @JvmField val encryptionBoxes: Array<EncryptionBox?>?)
