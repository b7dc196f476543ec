// Stand-in: a library's holder of a lookup by code (its callers show only resolve(code)).
package app.lookup

class LookupHolder(@JvmField val source: Source) {
    fun interface Source {
        fun resolve(code: Int): Any?
    }
}
