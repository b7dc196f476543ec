// Stand-in: the Kotlin stdlib's NoWhenBranchMatchedException under the name a Java comparator throws
// (its two arguments are R8's default-argument mask and marker).
package errors

@Suppress("UNUSED_PARAMETER")
class NoBranchMatchedException(mask: Int, marker: Int) : RuntimeException()
