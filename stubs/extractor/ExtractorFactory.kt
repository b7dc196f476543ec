// Stand-in: Media3's ExtractorsFactory: the extractors that may read a stream.
package extractor

import android.net.Uri

interface ExtractorFactory {
    fun createExtractors(uri: Uri, responseHeaders: Map<*, *>): Array<MediaExtractor>
}
