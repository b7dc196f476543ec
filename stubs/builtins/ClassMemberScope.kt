// Stand-in: kotlin-reflect's CloneableClassScope (the member scope of kotlin.Cloneable) under the
// name a caller gives it.
package builtins

typealias ClassMemberScope = kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
