// Stand-in: kotlin-reflect's context of a type qualifier read: the resolver context and the
// position the annotations apply to.
package app.reflection.nullability

import app.camera.dispatch.LazyClassContext
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType

class QualifierContext(
    @JvmField val resolverContext: LazyClassContext,
    @JvmField val qualifierTarget: AnnotationQualifierApplicabilityType?,
)
