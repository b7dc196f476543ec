// Stand-in: kotlin-reflect's DeclarationDescriptorVisitor: one visit a descriptor kind, each given
// the caller's data.
package descriptorapi

import aliasing.AliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.B_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.D_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.E_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.G_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.L_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.M_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.N_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.l_2

/**
 * Unlike kotlin-reflect's generic DeclarationDescriptorVisitor<R, D>, results and data here are
 * untyped Any?, and class and type parameter descriptors have no visit.
 */
interface DescriptorVisitor {
    fun visitConstructorDescriptor(descriptor: l_2, data: Any?): Any?
    fun visitFunction(descriptor: FunctionDescriptor, data: Any?): Any?
    fun visitPropertyGetterDescriptor(descriptor: M_2, data: Any?): Any?
    fun visitPropertySetterDescriptor(descriptor: N_2, data: Any?): Any?
    fun visitPropertyDescriptor(descriptor: L_2, data: Any?): Any?
    fun visitTypeAlias(descriptor: AliasDescriptor, data: Any?): Any?
    fun visitPackageFragment(descriptor: k_2, data: Any?): Any?
    fun visitScriptDescriptor(descriptor: B_2, data: Any?): Any?
    fun visitModule(descriptor: D_2, data: Any?): Any?
    fun visitCustomDescriptor(data: Any?, descriptor: E_2): Any?
    fun visitValueParameterDescriptor(valueParameterDescriptorImpl: ValueParameterDescriptorImpl, data: Any?): Any?
    fun visitReceiverParameter(descriptor: G_2, data: Any?): Any?
    fun visitTypeAliasParameter(descriptor: d_2, data: Any?): Any?
}
