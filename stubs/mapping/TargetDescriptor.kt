// Stand-in: kotlin-reflect's JavaTargetAnnotationDescriptor as its lambda reads it: the Java
// annotation's first argument.
package mapping

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument

class TargetDescriptor(val argument: JavaAnnotationArgument?)
