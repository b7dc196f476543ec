// Stand-in: kotlin-reflect's ClassDescriptorImpl under its R8 name n_2: a class of a container with no
// source, and E = initialize (its member scope and constructors).
package kotlin.reflect.jvm.internal.impl.descriptors.impl

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Unlike ClassDescriptorImpl, which takes a source element and an external flag, this stub always
 * passes NO_SOURCE and false.
 */
class n_2(
    containingDeclaration: DeclarationDescriptor,
    name: Name,
    modality: Modality,
    kind: ClassKind,
    supertypes: Collection<KotlinType>,
    storageManager: StorageManager,
) : ClassDescriptorImpl(containingDeclaration, name, modality, kind, supertypes, SourceElement.NO_SOURCE, false, storageManager) {
    fun E(scope: MemberScope, constructors: Set<ClassConstructorDescriptor>, primaryConstructor: ClassConstructorDescriptor?) {
        initialize(scope, constructors, primaryConstructor)
    }
}
