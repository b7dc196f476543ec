// Stand-in: Kotlin's FunctionReferenceImpl under the R8 name the app's bound route references
// (BridgeInvoker, ChannelHandler) extend.
package kotlin.jvm.internal;

public class i extends FunctionReferenceImpl {
    public i(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
