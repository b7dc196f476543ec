// Stand-in name: kotlin-reflect's CallableMemberDescriptor.Kind.
package members

typealias MemberKind = kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
