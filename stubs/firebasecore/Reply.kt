// Stand-in: the Firebase plugins' pigeon Result: a success value or an error for Dart.
package firebasecore

interface Reply {
    fun success(result: Any?)

    fun error(error: Throwable)
}
