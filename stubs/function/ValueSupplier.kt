// Stand-in: Guava's Supplier under the name the merged classes implement.
package function

interface ValueSupplier {
    fun get(): Any?
}
