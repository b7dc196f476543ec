// Kotlin stdlib functions under the R8 names the diagnostics files call on the facades l_2
// (StringsKt: I0 = startsWith) and o_2 (CollectionsKt: L0 = first, s1 = toList).
package app.diagnostics2

import Kb.l_2
import app.collection.o_2

fun l_2.I0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

fun <T> o_2.L0(items: Iterable<T>): T = items.first()

fun <T> o_2.s1(items: Iterable<T>): List<T> = items.toList()
