// Stand-in: Amplitude's frustration interactions detector (rage and dead clicks): the clicks it has
// been handed, newest last.
package app.frustration

class FrustrationInteractionsDetector {
    @JvmField
    val clicks = ArrayList<Long>()
}
