// Stand-in: Media3's ExtractorOutput as the no-op sinks implement it: nothing is called on them.
package extractor

interface ExtractorSink
