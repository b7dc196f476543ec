// Stand-in: the Kotlin stdlib's CoroutineSingletons under the name FlowTransformer uses; its
// COROUTINE_SUSPENDED is the stdlib's own marker.
package intrinsics;

public final class CoroutineSingletons {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
