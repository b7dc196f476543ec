// Stand-in: kotlinx.coroutines' startUndispatchedOrReturn under the name FlowAdapter's combining
// operator calls it by: runs the block in the scope coroutine up to its first suspension
// (kotlinx's own function does it; the flag, to rethrow a timeout too, is what it does).
package startup;

import coroutines.ScopeCoroutine;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

public final class UndispatchedStart {
    private UndispatchedStart() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object startUndispatchedOrReturn(ScopeCoroutine coroutine, boolean alwaysThrow, Object receiver, Function2 block) {
        return UndispatchedKt.startUndispatchedOrReturn(coroutine, receiver, block);
    }
}
