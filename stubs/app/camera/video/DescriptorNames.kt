// Names the image reader proxy's descriptor check calls on kotlin-reflect: TypeConstructor's
// declaration descriptor under its R8 name a.
package app.camera.video

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

fun TypeConstructor.a(): Any? = declarationDescriptor
