// Stand-in: Media3's ExtractorOutput.
package app.ralbedor

interface OutputSink
