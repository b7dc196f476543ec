// Java's Number.floatValue on android.util.Rational under the name the comparator calls it by
// (Kotlin reads that member as toFloat).
package app.sorting

import android.util.Rational

fun Rational.floatValue(): Float = toFloat()
