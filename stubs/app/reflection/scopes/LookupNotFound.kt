// Stand-in: one of kotlin-reflect's results of a Kotlin class lookup in a Java package scope
// (nothing found).
package app.reflection.scopes

class LookupNotFound private constructor() {
    companion object {
        @JvmField
        val instance = LookupNotFound()
    }
}
