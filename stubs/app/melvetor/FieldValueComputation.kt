// Stand-in: kotlin-reflect's computation of a Java field's constant initializer: the property
// initializer evaluator of the scope's components (field i of load.java.lazy.a_2) asked for it.
package app.melvetor

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaPropertyInitializerEvaluator
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

class FieldValueComputation(
    private val scope: LazyClassMemberScope,
    private val field: JavaField,
    private val descriptor: JavaPropertyDescriptor,
) : () -> ConstantValue<*>? {
    override fun invoke(): ConstantValue<*>? =
        ((scope.resolverContext.resolverComponents as a_2).i as JavaPropertyInitializerEvaluator).getInitializerConstant(field, descriptor)
}
