// Stand-in: the stdlib's CharDirectionality companion under the R8 name ValueSupplier calls: a() is
// its lookup map from the platform's directionality value to the enum entry.
package app.channel

fun CharDirectionality.Companion.a(): Map<Int, CharDirectionality> = CharDirectionality.entries.associateBy { it.value }
