// Stand-in: androidx.lifecycle's Observer under its R8 name.
package androidx.lifecycle

fun interface B_2 {
    fun onChanged(value: Any?)
}
