// Stand-in: kotlin-reflect's ClassKind under the name a caller gives it.
package model

typealias TypeKind = kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
