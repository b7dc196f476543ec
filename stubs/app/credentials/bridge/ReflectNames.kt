// Stand-in: R8 names of real kotlin-reflect and kotlinx members that SwitchableTask calls, each the
// real member: a module's built-ins (d), the built-ins' Any type (e) and class of a name (i), a
// class's default type (m), the Java class finder's known class names of a package (t); and a
// read-only state flow's wrapped flow (a), which here is the flow itself.
package app.credentials.bridge

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlinx.coroutines.flow.StateFlow

val ModuleDescriptor.d: KotlinBuiltIns get() = builtIns

fun KotlinBuiltIns.e(): SimpleType = anyType

fun KotlinBuiltIns.i(fqName: FqName): ClassDescriptor = getBuiltInClassByFqName(fqName)

fun ClassDescriptor.m(): SimpleType = defaultType

fun JavaClassFinder.t(fqName: FqName): Set<String>? = knownClassNamesInPackage(fqName)

val <T> StateFlow<T>.a: StateFlow<T> get() = this
