// Stand-in: a segment of one part.
package segments

class SimpleSegment(@JvmField val value: Any?) : Segment
