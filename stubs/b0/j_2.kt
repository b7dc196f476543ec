// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Resolver under its R8 name: x attaches
// the completer and names the operation.
package b0

interface j_2 {
    fun x(c: i): Any
}
