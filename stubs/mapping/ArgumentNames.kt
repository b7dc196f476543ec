// Stand-in: the argument names kotlin-reflect's JavaAnnotationMapper gives a Java @Retention
// ("value") and @Target ("allowedTargets"), read from the real mapper.
package mapping

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.name.Name

object ArgumentNames {
    @JvmField
    val retention: Name = JavaAnnotationMapper.INSTANCE.`getRETENTION_ANNOTATION_VALUE$descriptors_jvm`()

    @JvmField
    val targets: Name = JavaAnnotationMapper.INSTANCE.`getTARGET_ANNOTATION_ALLOWED_TARGETS$descriptors_jvm`()
}
