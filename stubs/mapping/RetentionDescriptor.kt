// Stand-in: kotlin-reflect's JavaRetentionAnnotationDescriptor as its lambda reads it: the Java
// annotation's first argument.
package mapping

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument

class RetentionDescriptor(val argument: JavaAnnotationArgument?)
