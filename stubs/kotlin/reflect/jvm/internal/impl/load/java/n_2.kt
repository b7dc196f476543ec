// Stand-in: kotlin-reflect's JavaClassFinder.Request under its R8 name, called with R8's mask of
// defaulted arguments: the real request for a class id, the outer class it is nested in (if any)
// and no class file content.
package kotlin.reflect.jvm.internal.impl.load.java

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

@Suppress("UNUSED_PARAMETER")
fun n_2(classId: ClassId, outerClass: JavaClass?, defaultsMask: Int): JavaClassFinder.Request =
    JavaClassFinder.Request(classId, null, outerClass)
