// Stand-in: CameraX's OptionsBundle (and MutableOptionsBundle) under its R8 name: P = insertOption,
// L = from (a copy of a bundle's options).
package C

open class E0_2 {
    val options = LinkedHashMap<Any, Any?>()

    fun P(option: Any, value: Any?) {
        options[option] = value
    }

    companion object {
        fun L(bundle: E0_2): E0_2 = E0_2().also { it.options.putAll(bundle.options) }
    }
}
