// Stand-in: R8 and invented names of real kotlin-reflect members that DispatchLambda calls, each the
// real member: a class id's relative name (b), locality (c) and nested id (d); a name's root test
// (d) and parent (e); a package fragment's name (e); the Java class finder's findClass (a); the
// Kotlin class finder's lookups by Java class (b) and by class id (o), and the binary class found;
// the deserialized descriptor resolver's class data and components, and their class deserializer
// (t, a); a Java class's name; the source element factory's source (c); a Java annotation's
// type-use flag; a type's constructor (V) and its classifier (a); the qualifier resolver's meta
// annotation of a name (c) and the enum values of an annotation's arguments (a); a deserialized
// class's context and the components' storage manager (a).
package app.callbacks

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

val ClassId.b: FqName get() = relativeClassName

val ClassId.c: Boolean get() = isLocal

fun ClassId.d(name: Name): ClassId = createNestedClassId(name)

fun FqName.d(): Boolean = isRoot

fun FqName.e(): FqName = parent()

val PackageFragmentDescriptor.e: FqName get() = fqName

fun JavaClassFinder.a(request: JavaClassFinder.Request): JavaClass? = findClass(request)

fun KotlinClassFinder.b(javaClass: JavaClass, version: MetadataVersion): KotlinClassFinder.Result.KotlinClass? =
    findKotlinClassOrContent(javaClass, version) as? KotlinClassFinder.Result.KotlinClass

fun KotlinClassFinder.o(classId: ClassId, version: MetadataVersion): KotlinClassFinder.Result.KotlinClass? =
    findKotlinClassOrContent(classId, version) as? KotlinClassFinder.Result.KotlinClass

val KotlinClassFinder.Result.KotlinClass.binaryClass: KotlinJvmBinaryClass get() = kotlinJvmBinaryClass

fun DeserializedDescriptorResolver.readClassData(binaryClass: KotlinJvmBinaryClass): ClassData? = `readClassData$descriptors_jvm`(binaryClass)

fun DeserializedDescriptorResolver.components(): DeserializationComponents = components

val DeserializationComponents.t: ClassDeserializer get() = classDeserializer

fun ClassDeserializer.a(classId: ClassId, classData: ClassData): kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor? =
    deserializeClass(classId, classData)

fun JavaClass.fqName(): FqName? = fqName

fun JavaSourceElementFactory.c(element: JavaElement): JavaSourceElement = source(element)

val LazyJavaAnnotationDescriptor.isTypeUse: Boolean get() = isFreshlySupportedTypeUseAnnotation

fun KotlinType.V(): TypeConstructor = constructor

fun TypeConstructor.a(): ClassifierDescriptor? = declarationDescriptor

@Suppress("UnusedReceiverParameter")
fun AnnotationTypeQualifierResolver.c(annotation: AnnotationDescriptor, fqName: FqName): AnnotationDescriptor? =
    DescriptorUtilsKt.getAnnotationClass(annotation)?.annotations?.findAnnotation(fqName)

@Suppress("UnusedReceiverParameter")
fun AnnotationTypeQualifierResolver.a(annotation: AnnotationDescriptor, onlyValue: Boolean): List<String> {
    val names = ArrayList<String>()
    fun collect(value: ConstantValue<*>) {
        when (value) {
            is EnumValue -> names.add(value.enumEntryName.asString())
            is ArrayValue -> value.value.forEach { collect(it) }
            else -> {}
        }
    }
    for ((name, value) in annotation.allValueArguments) {
        if (!onlyValue || name.asString() == "value") {
            collect(value)
        }
    }
    return names
}

val DeserializedClassDescriptor.classContext: DeserializationContext get() = c

val DeserializationComponents.a: StorageManager get() = storageManager
