// Stand-in: Media3's DefaultSampleValues: the sample description index of a fragment.
package app.platform.channels

class SampleDefaults(@JvmField val descriptionIndex: Int)
