// Stand-in: a segment made of simple segments.
package segments

class CompositeSegment(@JvmField val parts: ArrayList<SimpleSegment>) : Segment
