// Stand-in: the Kotlin stdlib's Result.getOrThrow for a boxed Result that R8's throwOnFailure
// (kotlin.b_2) is handed from Kotlin code, and the boxed Result's value (R8's field Result.a), which
// Java can't read itself: the success value or the Result.Failure.
package coroutinesupport

object ResultChecks {
    @JvmStatic
    fun getOrThrow(result: Any?) {
        (result as Result<*>).getOrThrow()
    }

    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun value(result: Any?): Any? = (result as Result<*>).value
}
