// Stand-in: kotlin-reflect's KTypeParameterImpl as its lambda reads it: the type parameter's
// descriptor.
package runtime

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

class RuntimeTypeParameter(val descriptor: TypeParameterDescriptor)
