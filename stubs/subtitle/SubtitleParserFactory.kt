// Stand-in: Media3's SubtitleParser.Factory: whether a format is supported, how well, and its
// parser.
package subtitle

interface SubtitleParserFactory {
    fun supportsFormat(n: format.UpdateService?): Boolean

    fun getSupportLevel(n: format.UpdateService?): Int

    fun createSubtitleParser(n: format.UpdateService?): SubtitleParser
}
