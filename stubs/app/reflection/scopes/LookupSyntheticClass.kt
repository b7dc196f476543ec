// Stand-in: one of kotlin-reflect's results of a Kotlin class lookup in a Java package scope
// (a synthetic class, not deserialized).
package app.reflection.scopes

class LookupSyntheticClass private constructor() {
    companion object {
        @JvmField
        val instance = LookupSyntheticClass()
    }
}
