// Stand-in: kotlin-reflect's JvmBuiltInClassDescriptorFactory as its Cloneable lambda reads it: the
// module, the container it computes for a module, and kotlin.Cloneable's name and class id.
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class BuiltInClassFactory(
    val module: ModuleDescriptor,
    private val containerOf: (ModuleDescriptor) -> DeclarationDescriptor,
) {
    fun computeContainer(module: ModuleDescriptor): DeclarationDescriptor = containerOf(module)

    companion object {
        @JvmField
        val CLONEABLE_NAME: Name = Name.identifier("Cloneable")

        @JvmField
        val CLONEABLE_CLASS_ID: ClassId = ClassId.topLevel(FqName("kotlin.Cloneable"))
    }
}
