/*
 * Resolves one member name against the owning LazyClassMemberScope, and kind chooses the result.
 * Kind 0 builds the property descriptor for a declared Java field and kind 1 the declared
 * functions. Kind 2 groups and extends the functions and any other kind gathers properties plus
 * nested classes. Kinds 0 and 1 hand the whole lookup to the parent scope when one is set, and
 * kind 2 builds on owner.declaredFunctions while the last kind builds on owner.declaredProperty.
 */
package app.melvetor

import android.support.v4.media.session.b_2
import deferred.DeferredComputation
import descriptors.DeclarationKind
import descriptors.Property
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Modifier
import java.lang.reflect.WildcardType
import javadescriptors.JavaPropertyDescriptor
import javatypes.JavaTypeResolver
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.impl.P_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.f_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.checker.e
import kotlin.reflect.jvm.internal.impl.types.k_2
import reflection.ArrayReflectType
import reflection.ClassifierReflectType
import reflection.PrimitiveReflectType
import reflection.ReflectType
import reflection.WildcardReflectType
import resolve.DescriptorChecks
import resolve.OverridableGroups
import resolveutil.BuiltInsLookup
import typeattributes.TypeAttributesFactory
import typechecks.TypeChecks
import usage.TypeUsage
import utils.AddAllUtils
import visibilities.ClassifierInfo

class DescriptorLookup(val owner: LazyClassMemberScope, val kind: Int) : Lambda<Any?>(1), Function1<Name, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(name: Name): Any? {
        when (kind) {
            0 -> {
                val parent = owner.parent
                // When there is a parent scope, its property lookup answers and no descriptor is
                // built here.
                if (parent != null) return parent.declaredProperty.invoke(name) as Property?
                val fieldWrapper = (owner.declaredMemberIndex.invoke() as MemberIndex).findField(name) ?: return null
                val field = fieldWrapper.field
                // Enum constants get no property descriptor from this path.
                if (field.isEnumConstant()) return null
                // A non-final field becomes a mutable property. For example, a static final int
                // field gives editable false and isFinalStatic true.
                val editable = !Modifier.isFinal((fieldWrapper.member() as Field).modifiers)
                val context = owner.context
                val classDescriptor = owner.ownerClass()
                val annotations = b_2.P(context, fieldWrapper)
                val modality = Modality.FINAL
                val visibility = ClassifierInfo.fromModifiers(fieldWrapper.visibility())
                val fieldName = fieldWrapper.name()
                val components = context.components
                val isFinalStatic = Modifier.isFinal((fieldWrapper.member() as Field).modifiers) && Modifier.isStatic((fieldWrapper.member() as Field).modifiers)
                val propertyDescriptor = JavaPropertyDescriptor.create(classDescriptor, annotations, modality, visibility, editable, fieldName, components.j.c(fieldWrapper), isFinalStatic)
                propertyDescriptor.initialize(null, null, null, null)

                val genericType = field.genericType
                // Maps the field's reflect type to a wrapper, checking primitive classes first,
                // then generic arrays or array classes, then wildcards, and treating everything
                // else as a classifier. For example, int[] is an array class and so becomes
                // ArrayReflectType.
                val reflectType: ReflectType = if (genericType is Class<*> && genericType.isPrimitive) {
                    PrimitiveReflectType(genericType)
                } else if (genericType !is GenericArrayType && (genericType !is Class<*> || !genericType.isArray)) {
                    if (genericType is WildcardType) WildcardReflectType(genericType) else ClassifierReflectType(genericType)
                } else {
                    ArrayReflectType(genericType)
                }
                val attributes = TypeAttributesFactory.create(TypeUsage.COMMON, false, null, 7)
                val type = (context.typeResolver as JavaTypeResolver).transform(reflectType, attributes)
                if ((KotlinBuiltIns.isPrimitiveType(type) || KotlinBuiltIns.isString(type)) && Modifier.isFinal((fieldWrapper.member() as Field).modifiers)) {
                    // Result is not used.
                    Modifier.isStatic((fieldWrapper.member() as Field).modifiers)
                }
                // The resolved type is set together with the owner's dispatch receiver, and the
                // checks below read it back through propertyDescriptor.type.
                propertyDescriptor.setType(type, emptyList(), owner.dispatchReceiver(), null, emptyList())

                // Only read-only fields of constant-capable types get a deferred initializer.
                val propertyType = propertyDescriptor.type
                // Mutable properties and error types never get an initializer.
                if (!propertyDescriptor.isVar && !TypeChecks.isErrorType(propertyType)) {
                    // If k_2.b accepts the type, or the type is primitive, the initializer is
                    // attached without the further checks.
                    if (!k_2.b(propertyType)) {
                        val builtIns = BuiltInsLookup.builtIns(propertyDescriptor)
                        if (!KotlinBuiltIns.isPrimitiveType(propertyType)) {
                            val checker = e.a
                            // Otherwise the type must match one of three built-in types, one of
                            // them looked up as Number, or pass o_2.a. If none holds, the
                            // descriptor is returned without an initializer.
                            if (!checker.a(builtIns.t(), propertyType) && !checker.a(builtIns.j("Number").m(), propertyType)
                                && !checker.a(builtIns.e(), propertyType) && !o_2.a(propertyType)
                            ) {
                                return propertyDescriptor
                            }
                        }
                    }
                    // The initializer is a DeferredComputation built from the owner, the field and
                    // the descriptor, with kind 5.
                    propertyDescriptor.setInitializer(null, DeferredComputation(owner, fieldWrapper, propertyDescriptor, 5))
                }
                return propertyDescriptor
            }
            1 -> {
                val parent = owner.parent
                // When there is a parent, its declared functions are returned as they are.
                if (parent != null) return parent.declaredFunctions.invoke(name) as Collection<*>
                val result = ArrayList<P_2>()
                // Each Java method with this name becomes a function descriptor, and only those
                // that owner.isValidFunction accepts are kept before owner.addFunctions extends
                // the same list.
                for (method in (owner.declaredMemberIndex.invoke() as MemberIndex).findMethods(name)) {
                    val function = owner.functionDescriptor(method)
                    if (owner.isValidFunction(function)) {
                        result.add(function)
                    }
                }
                owner.addFunctions(result, name)
                return result
            }
            2 -> {
                // The declared functions are copied into an insertion-ordered set so groups can be
                // replaced without duplicates.
                val functions = LinkedHashSet(owner.declaredFunctions.invoke(name) as Collection<P_2>)
                val groups = LinkedHashMap<String, MutableList<P_2>>()
                for (fn in functions) {
                    // Functions are grouped by the string f_2.a gives them. For example, three
                    // functions with equal keys form one group that is reduced to
                    // OverridableGroups' most specific picks, while a group of one stays as it is.
                    val key = f_2.a(fn, 2)
                    groups.getOrPut(key) { ArrayList() }.add(fn)
                }
                for (list in groups.values) {
                    if (list.size != 1) {
                        val mostSpecific = OverridableGroups.selectMostSpecific(list, DescriptorHandles.identity)
                        // Removing the whole group before adding back the chosen functions moves
                        // those chosen ones to the end of the set's order.
                        functions.removeAll(list)
                        functions.addAll(mostSpecific)
                    }
                }
                // Non-declared functions are added after grouping, so they never go through the
                // most-specific selection.
                owner.addNonDeclaredFunctions(functions, name)
                val context = owner.context
                return context.components.r.c(context, functions).toList()
            }
            else -> {
                val result = ArrayList<Any?>()
                // The list starts with the declared property for the name, and then
                // owner.addClasses adds to that same list.
                AddAllUtils.addAll(result, owner.declaredProperty.invoke(name))
                owner.addClasses(result, name)
                val ownerDescriptor = owner.ownerClass()
                // For an annotation class the collected members are returned unchanged, while
                // other classes pass them through components.r.c first, as kind 2 does.
                return if (DescriptorChecks.isKind(ownerDescriptor, DeclarationKind.ANNOTATION_CLASS)) {
                    result.toList()
                } else {
                    val context = owner.context
                    context.components.r.c(context, result).toList()
                }
            }
        }
    }
}
