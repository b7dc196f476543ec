// Stand-in: kotlin-reflect's property-getter descriptor under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): the real PropertyGetterDescriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;

public interface M_2 extends PropertyGetterDescriptor {
}
