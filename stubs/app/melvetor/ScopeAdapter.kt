// Stand-in name: kotlin-reflect's LazyJavaStaticClassScope (the real one): the static scope of a
// Java class.
package app.melvetor

typealias ScopeAdapter = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
