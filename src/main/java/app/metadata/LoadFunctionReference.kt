/*
 * Callable reference to MemberDeserializer.loadFunction that exposes its name, owner class and JVM
 * signature for reflection, and forwards the deserializer and function proto to that method when
 * invoked.
 */
package app.metadata

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import proto.FunctionProto

object LoadFunctionReference : FunctionReference(2), (MemberDeserializer, FunctionProto) -> Any? {
    override val name: String get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)

    /**
     * The descriptor states that the method takes a ProtoBuf Function and returns a
     * SimpleFunctionDescriptor.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p1: MemberDeserializer,p2: FunctionProto): Any = p1.loadFunction(p2)
}
