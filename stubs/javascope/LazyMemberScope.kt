// Stand-in name: kotlin-reflect's LazyJavaClassMemberScope.
package javascope

typealias LazyMemberScope = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
