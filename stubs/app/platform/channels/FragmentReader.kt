// Stand-in: Media3's FragmentedMp4Extractor as the caption reply handler reads it: its caption
// outputs.
package app.platform.channels

import extractor.SampleOutput

class FragmentReader(@JvmField val captionOutputs: Array<SampleOutput?>)
