/*
 * Carries AuthClient.authenticate's state across suspension: the outer client, the resumed value
 * in result, and a label whose sign bit invokeSuspend sets before re-entering authenticate with
 * this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AuthenticateContinuation extends coroutines.ContinuationImpl {
    public Object result;
    public int label;
    public final AuthClient this$0;

    public AuthenticateContinuation(AuthClient authClient, Continuation continuation) {
        super(continuation);
        this.this$0 = authClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.authenticate(this);
    }
}
