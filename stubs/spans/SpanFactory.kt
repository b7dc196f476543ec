// Stand-in: emoji2's SpanFactory (makes the span of a matched emoji).
package spans

open class SpanFactory
