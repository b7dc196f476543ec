// Stand-in: kotlin-reflect's KDeclarationContainerImpl: the class or package that reflected
// members belong to, with its constructors and its functions of a name.
package kreflect

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface DeclarationContainer {
    fun constructors(): Collection<ConstructorDescriptor>

    fun functions(name: Name): Collection<FunctionDescriptor>
}
