// Stand-in: kotlin-reflect's EnumEntrySyntheticClassDescriptor factory under its R8 names (u_2.E is
// the real create).
package kotlin.reflect.jvm.internal.impl.descriptors.impl

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

object u_2 {
    @JvmStatic
    fun E(
        storageManager: StorageManager,
        enumClass: ClassDescriptor,
        name: Name,
        enumMemberNames: NotNullLazyValue<Set<Name>>,
        annotations: Annotations,
        source: SourceElement,
    ): EnumEntrySyntheticClassDescriptor =
        EnumEntrySyntheticClassDescriptor.create(storageManager, enumClass, name, enumMemberNames, annotations, source)
}
