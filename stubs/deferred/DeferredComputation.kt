// Stand-in: kotlin-reflect's factory of a Java field's constant initializer (a lambda of its lazy
// Java class member scope) under the name DescriptorLookup uses: a lazy value, in the scope's
// storage, of the constant that the real initializer evaluator reads from the field.
package deferred

import app.melvetor.LazyClassMemberScope
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue

@Suppress("UNUSED_PARAMETER")
class DeferredComputation(
    private val owner: LazyClassMemberScope,
    private val field: JavaField,
    private val property: PropertyDescriptor,
    kind: Int,
) : () -> NullableLazyValue<ConstantValue<*>> {
    override fun invoke(): NullableLazyValue<ConstantValue<*>> = owner.context.storageManager.createNullableLazyValue {
        owner.context.components.javaPropertyInitializerEvaluator.getInitializerConstant(field, property)
    }
}
