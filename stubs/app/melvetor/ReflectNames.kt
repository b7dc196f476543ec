// Stand-in: members of real kotlin-reflect classes under the names DescriptorLookup calls, each the
// real member: a reflected field's Java field (field, member()), visibility and name; the type
// resolver's transformJavaType (transform); a property's compile-time initializer (setInitializer);
// the built-ins' String (t), Any (e) and a class by its name in package kotlin (j); a class's
// default type (m); the type checker's equalTypes (a); the resolver components' source element
// factory (j) and its source (c), and their signature enhancement (r) over a list of callable
// members (c).
package app.melvetor

import java.lang.reflect.Field
import java.lang.reflect.Member
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.impl.VariableDescriptorWithInitializerImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancement
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

val ReflectJavaField.field: Field get() = member

fun ReflectJavaField.member(): Member = member

fun ReflectJavaField.visibility(): Visibility = visibility

fun ReflectJavaField.name(): Name = name

fun JavaTypeResolver.transform(type: JavaType, attributes: JavaTypeAttributes): KotlinType = transformJavaType(type, attributes)

fun VariableDescriptorWithInitializerImpl.setInitializer(
    initializer: NullableLazyValue<ConstantValue<*>>?,
    factory: () -> NullableLazyValue<ConstantValue<*>>,
) = setCompileTimeInitializer(initializer, factory)

fun KotlinBuiltIns.t(): SimpleType = stringType

fun KotlinBuiltIns.e(): SimpleType = anyType

fun KotlinBuiltIns.j(name: String): ClassDescriptor = getBuiltInClassByFqName(FqName("kotlin.$name"))

fun ClassDescriptor.m(): SimpleType = defaultType

fun KotlinTypeChecker.a(a: KotlinType, b: KotlinType): Boolean = equalTypes(a, b)

val JavaResolverComponents.j: JavaSourceElementFactory get() = sourceElementFactory

fun JavaSourceElementFactory.c(element: JavaElement): JavaSourceElement = source(element)

val JavaResolverComponents.r: SignatureEnhancement get() = signatureEnhancement

@Suppress("UNCHECKED_CAST")
fun SignatureEnhancement.c(context: LazyJavaResolverContext, members: Collection<*>): Collection<CallableMemberDescriptor> =
    enhanceSignatures(context, members as Collection<CallableMemberDescriptor>)
