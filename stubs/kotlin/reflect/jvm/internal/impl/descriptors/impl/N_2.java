// Stand-in: kotlin-reflect's property-setter descriptor under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): the real PropertySetterDescriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;

public interface N_2 extends PropertySetterDescriptor {
}
