// Stand-in: Media3's Format as the fragmented MP4 pieces read it: the sample MIME type.
package media

class TrackFormat(@JvmField val mimeType: String?)
