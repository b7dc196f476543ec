// Stand-in: a segment of a path: one part or a composite of parts.
package segments

interface Segment
