// Stand-in name: kotlin-reflect's ReflectKotlinClass (the real one): a loaded class with its header.
package app.reflection.sources

typealias ReflectBinaryClass = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
