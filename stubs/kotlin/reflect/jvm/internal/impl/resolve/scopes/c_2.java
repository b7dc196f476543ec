// Stand-in: kotlin-reflect's DescriptorKindExclude.NonExtensions under its R8 name (a = the real
// instance).
package kotlin.reflect.jvm.internal.impl.resolve.scopes;

public final class c_2 {
    public static final DescriptorKindExclude a = DescriptorKindExclude.NonExtensions.INSTANCE;

    private c_2() {
    }
}
