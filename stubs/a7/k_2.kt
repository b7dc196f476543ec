// Stand-in: Material's ShapeAppearanceModel under its R8 name: a = the builder of a shape
// appearance and overlay style with a default corner size; the builder's a builds it.
package a7

import android.content.Context

class k_2(val appearance: Int, val overlay: Int, val corner: a_2) {
    class Builder(private val model: k_2) {
        fun a(): k_2 = model
    }

    companion object {
        @JvmStatic
        fun a(context: Context, appearance: Int, overlay: Int, corner: a_2): Builder = Builder(k_2(appearance, overlay, corner))
    }
}
