// Stand-in: maps a class descriptor to its resolved class, or null when it has none.
package supertypes

import classrefs.ResolvedClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

fun interface SupertypeResolver {
    fun resolve(descriptor: ClassDescriptor): ResolvedClass?
}
