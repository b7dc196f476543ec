// Stand-in: kotlin-reflect's script descriptor under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): kotlin-reflect has no script descriptor any more; the class descriptor it extended.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface B_2 extends ClassDescriptor {
}
