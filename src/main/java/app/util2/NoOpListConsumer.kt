/*
 * Function object that accepts any list and ignores it, returning nothing.
 */
package app.util2

object NoOpListConsumer : (List<*>) -> Unit {

    override fun invoke(it: List<*>) {
    }
}
