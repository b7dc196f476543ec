// Stand-in name: kotlin-reflect's DeclaredMemberIndex (the real one), as DescriptorLookup names it,
// with its lookups by name under the names it calls: a field (as the reflected field it is) and
// the methods.
package app.melvetor

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.name.Name

typealias MemberIndex = DeclaredMemberIndex

fun DeclaredMemberIndex.findField(name: Name): ReflectJavaField? = findFieldByName(name) as ReflectJavaField?

fun DeclaredMemberIndex.findMethods(name: Name): Collection<JavaMethod> = findMethodsByName(name)
