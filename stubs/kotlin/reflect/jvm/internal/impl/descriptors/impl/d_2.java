// Stand-in: kotlin-reflect's type-alias-parameter descriptor under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): the real TypeParameterDescriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public interface d_2 extends TypeParameterDescriptor {
}
