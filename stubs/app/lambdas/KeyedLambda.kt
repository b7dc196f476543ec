// Stand-in: a merged kotlin-reflect lambda of several kinds, with the kind DispatchLambda makes:
// 7 = the annotations of an enum entry of a deserialized class (the real annotation loader's
// loadEnumEntryAnnotations, in the proto container of the class and the classes around it).
package app.lambdas

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

class KeyedLambda(private val kind: Int, private val owner: Any?, private val value: Any?) : () -> List<AnnotationDescriptor> {
    override fun invoke(): List<AnnotationDescriptor> = when (kind) {
        7 -> {
            val descriptor = owner as DeserializedClassDescriptor
            descriptor.c.components.annotationAndConstantLoader
                .loadEnumEntryAnnotations(containerOf(descriptor), value as ProtoBuf.EnumEntry)
                .toList()
        }
        else -> throw IllegalArgumentException("Unknown lambda kind " + kind)
    }

    private fun containerOf(descriptor: DeserializedClassDescriptor): ProtoContainer.Class =
        ProtoContainer.Class(
            descriptor.classProto,
            descriptor.c.nameResolver,
            descriptor.c.typeTable,
            descriptor.source,
            (descriptor.containingDeclaration as? DeserializedClassDescriptor)?.let { containerOf(it) },
        )
}
