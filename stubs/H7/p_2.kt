// Stand-in: Flutter's key event responder callback under its R8 name: l = whether the framework
// handled the event.
package H7

fun interface p_2 {
    fun l(handled: Boolean)
}
