// Stand-in: kotlin-reflect's annotation argument visitor (KotlinJvmBinaryClass.AnnotationArgumentVisitor
// with its class lookups): told of each argument, then of the end.
package annotationargs

import classliterals.ClassLiteral
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

interface ArgumentVisitor {
    fun visitVariable(name: Name, value: Any?)
    fun visitClassAlias(name: Name, classId: ClassId, entryName: Name)
    fun visitEnumValue(name: Name, literal: ClassLiteral)
    fun onComplete()
    fun getContributedClass(name: Name): ContributedClassProvider?
    fun findKotlinClass(classId: ClassId, name: Name): ArgumentVisitor?
}
