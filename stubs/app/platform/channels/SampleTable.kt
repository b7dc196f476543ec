// Stand-in: Media3's TrackSampleTable: the track and each sample's flags.
package app.platform.channels

class SampleTable(@JvmField val track: TrackInfo, @JvmField val flags: IntArray)
