// Stand-in name: kotlin-reflect's JavaPropertyDescriptor (as javadescriptors names it too).
package descriptors

typealias JavaPropertyDescriptor = kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor
