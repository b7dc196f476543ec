// Stand-in: kotlin-reflect's built-ins package fragment as its lambda reads it: its owner's provider
// of the fragment's member scope (computed when asked).
package builtins

class BuiltInsPackageFragment(val owner: Owner) {
    fun interface Provider {
        fun compute(): Any?
    }

    class Owner(val provider: Provider)
}
