// Stand-in: the Kotlin stdlib's Result.getOrThrow for a boxed Result that R8's throwOnFailure
// (kotlin.b_2) is handed from Kotlin code.
package coroutinesupport

object ResultChecks {
    @JvmStatic
    fun getOrThrow(result: Any?) {
        (result as Result<*>).getOrThrow()
    }
}
