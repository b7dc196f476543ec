// Stand-in: kotlin-reflect's TypeParameterDescriptor as the descriptor equivalence check names
// it: a type parameter with its name and index.
package app.descriptors

interface TypeParameterInfo {
    val name: String
    val index: Int
}
