// Stand-in: kotlin-reflect's receiver-parameter descriptor under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): the real ReceiverParameterDescriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;

public interface G_2 extends ReceiverParameterDescriptor {
}
