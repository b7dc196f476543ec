// Stand-in: ComponentActivity's fully-drawn reporter under its R8 name: b = the action that waits
// for the first drawn frame (the reporter's posted task runs it once).
package androidx.activity

open class l_2 {
    @JvmField
    var b: Runnable? = null
}
