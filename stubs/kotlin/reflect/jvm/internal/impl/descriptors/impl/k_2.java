// Stand-in: kotlin-reflect's package-fragment descriptor under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): the real PackageFragmentDescriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;

public interface k_2 extends PackageFragmentDescriptor {
}
