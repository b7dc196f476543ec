// Stand-in: R8 names of kotlin-reflect and ktor members that AppHelpers calls, each the real
// member: a class's default type (m) and static scope (P), a type's constructor (V), a type
// constructor's supertypes (b) and classifier (a), a module's built-ins (i), an array type's
// element type (f), a value parameter's index (n), default value (w0), crossinline (b0), noinline
// (T) and vararg element type (k0); an R8 call's request and response (c, d: X9.a_2's b and c).
package app.util

import io.ktor.client.call.HttpClientCall
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

fun ClassDescriptor.m(): SimpleType = defaultType

fun ClassDescriptor.P(): MemberScope = staticScope

fun KotlinType.V(): TypeConstructor = constructor

fun TypeConstructor.b(): Collection<KotlinType> = supertypes

fun TypeConstructor.a(): ClassifierDescriptor? = declarationDescriptor

fun ModuleDescriptor.i(): KotlinBuiltIns = builtIns

fun KotlinBuiltIns.f(arrayType: KotlinType): KotlinType = getArrayElementType(arrayType)

fun ValueParameterDescriptor.n(): Int = index

fun ValueParameterDescriptor.w0(): Boolean = declaresDefaultValue()

fun ValueParameterDescriptor.b0(): Boolean = isCrossinline

fun ValueParameterDescriptor.T(): Boolean = isNoinline

fun ValueParameterDescriptor.k0(): KotlinType? = varargElementType

fun HttpClientCall.c(): Z9.b_2 = (this as X9.a_2).b

fun HttpClientCall.d(): app.http.c_2 = (this as X9.a_2).c
