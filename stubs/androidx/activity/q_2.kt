// Stand-in: androidx.activity's input method manager leak cleaner under its R8 name: ValueSupplier
// builds one where the hidden InputMethodManager fields exist, else takes the shared one that
// does nothing (a).
package androidx.activity

open class q_2 {
    companion object {
        @JvmField
        val a = q_2()
    }
}
