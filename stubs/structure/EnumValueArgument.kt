// Stand-in: kotlin-reflect's enum annotation argument read by reflection (ReflectJavaEnumValue-
// AnnotationArgument): the enum entry, its class id and entry name.
package structure

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class EnumValueArgument(private val argumentName: Name?, val entry: Enum<*>) : JavaEnumValueAnnotationArgument {
    override fun getName(): Name? = argumentName

    override fun getEnumClassId(): ClassId = ClassId.topLevel(FqName(entry.declaringJavaClass.name))

    override fun getEntryName(): Name = Name.identifier(entry.name)
}
