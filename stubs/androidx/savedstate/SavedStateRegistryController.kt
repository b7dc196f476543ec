// Stand-in: androidx.savedstate's SavedStateRegistryController: its registry.
package androidx.savedstate

class SavedStateRegistryController {
    val registry = SavedStateRegistry()
}
