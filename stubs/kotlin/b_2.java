// Stand-in: the Kotlin stdlib's ResultKt under its R8 name b_2: b is throwOnFailure (of a result as
// invokeSuspend receives it, or of a boxed Result).
package kotlin;

public final class b_2 {
    private b_2() {}

    public static void b(Object result) {
        if (result instanceof Result) coroutinesupport.ResultChecks.getOrThrow(result);
        else ResultKt.throwOnFailure(result);
    }
}
