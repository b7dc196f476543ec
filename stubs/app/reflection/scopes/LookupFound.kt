// Stand-in: kotlin-reflect's result of a Kotlin class lookup that found a class descriptor.
package app.reflection.scopes

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class LookupFound(@JvmField val descriptor: ClassDescriptor)
