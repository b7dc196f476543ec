// Stand-in: the result of scheduled work, set once it has run: its value or its failure.
package app.ralbedor

class PendingResult {
    @Volatile
    var value: Any? = null

    @Volatile
    var failure: Throwable? = null
}
