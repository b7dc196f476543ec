// Stand-in: Media3's TrackFragment: the current fragment's defaults, runs, per-sample sync and
// subsample flags, and its encryption data.
package app.platform.channels

import util.ByteReader

class Fragment {
    @JvmField var header = SampleDefaults(0)
    @JvmField var encryptionBox: EncryptionBox? = null
    @JvmField var runCount = 0
    @JvmField var runSampleCounts = IntArray(0)
    @JvmField var syncFlags = BooleanArray(0)
    @JvmField var subsampleFlags = BooleanArray(0)
    @JvmField var encryptionData = ByteReader()
    @JvmField var hasEncryptionData = false
    @JvmField var encryptionPending = false
    @JvmField var nextTime = 0L
    @JvmField var nextTimeSet = false
}
