// Stand-in: kotlinx.collections.immutable's end-of-chain marker of its ordered sets, under the name
// CollectionIterator uses.
package orderedset

object StartMarker
