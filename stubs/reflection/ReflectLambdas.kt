// Stand-in: kotlin-reflect's lambda that lists a candidate member in a "not resolved" error: the
// descriptor as debug text, then its JVM signature.
package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer

object ReflectLambdas {
    @JvmField
    val describeMember: (FunctionDescriptor) -> CharSequence = { descriptor ->
        DescriptorRenderer.DEBUG_TEXT.render(descriptor) + " | " + SignatureMapper.map(descriptor).asText()
    }
}
