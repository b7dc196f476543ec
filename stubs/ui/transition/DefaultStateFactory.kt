// Stand-in: the default state TransitionDefaults' shared state flow starts at: no transition.
package ui.transition

object DefaultStateFactory {
    @JvmField
    val DEFAULT: Any = "none"
}
