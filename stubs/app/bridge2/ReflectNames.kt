// Stand-in: R8 names of kotlin-reflect and kotlinx.coroutines members that TaggedWrapper calls,
// each the real member: a property descriptor's dispatch (A) and extension (B) receivers and
// whether it is a var (f), Name.b (asString), KotlinType.V (its constructor), TypeConstructor.a
// (its classifier), and the state flow's value and compare-and-set (j, which takes the flow's null
// marker for null).
package app.bridge2

import flowinternal.NullMarker
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlinx.coroutines.flow.MutableStateFlow

val PropertyDescriptor.A: ReceiverParameterDescriptor? get() = dispatchReceiverParameter

val PropertyDescriptor.B: ReceiverParameterDescriptor? get() = extensionReceiverParameter

val PropertyDescriptor.f: Boolean get() = isVar

fun Name.b(): String = asString()

fun KotlinType.V(): TypeConstructor = constructor

fun TypeConstructor.a(): ClassifierDescriptor? = declarationDescriptor

fun MutableStateFlow<Any?>.getValue(): Any? = value

fun MutableStateFlow<Any?>.j(expect: Any?, update: Any?): Boolean =
    compareAndSet(if (expect === NullMarker.NULL_VALUE) null else expect, if (update === NullMarker.NULL_VALUE) null else update)
