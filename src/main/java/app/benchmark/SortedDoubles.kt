/*
 * Keeps an ascending sorted copy of the input; an empty array is kept as given.
 */
package app.benchmark

class SortedDoubles(values: DoubleArray) {
    val values:DoubleArray = if((values.isEmpty())) values else values.copyOf().also { if(it.size > 1) {it.sort()} }

    companion object {

    }
}
