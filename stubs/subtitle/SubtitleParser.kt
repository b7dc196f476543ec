// Stand-in: Media3's SubtitleParser.
package subtitle

interface SubtitleParser
