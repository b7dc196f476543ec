// Stand-in: kotlin-reflect's property descriptor under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): the real PropertyDescriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

public interface L_2 extends PropertyDescriptor {
}
