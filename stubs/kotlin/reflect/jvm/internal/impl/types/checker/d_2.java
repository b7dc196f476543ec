// Stand-in: kotlin-reflect's type constructor equality check under its R8 name: a = whether two
// type constructors are equal.
package kotlin.reflect.jvm.internal.impl.types.checker;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface d_2 {
    boolean a(TypeConstructor constructor, TypeConstructor constructor2);
}
