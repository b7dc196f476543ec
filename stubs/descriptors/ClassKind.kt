// Stand-in name: kotlin-reflect's ClassKind (the real one).
package descriptors

typealias ClassKind = kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
