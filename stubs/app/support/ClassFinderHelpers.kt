// Stand-in: kotlin-reflect's findKotlinClass by class id (the real KotlinClassFinderKt), as an
// error message describes the lookup.
package app.support

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId

object ClassFinderHelpers {
    @JvmStatic
    fun describeLookup(finder: KotlinClassFinder, classId: ClassId, version: MetadataVersion): Any? =
        KotlinClassFinderKt.findKotlinClass(finder, classId, version)
}
