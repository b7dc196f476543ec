// Stand-in: kotlin-reflect's DFS.Neighbors under the name TaggedWrapper implements: the nodes next
// to a node (here the supertypes of a class).
package graph

interface NeighborProvider {
    fun getSupertypeDescriptors(current: Any?): Iterable<*>
}
