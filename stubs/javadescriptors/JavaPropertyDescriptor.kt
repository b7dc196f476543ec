// Stand-in: kotlin-reflect's JavaPropertyDescriptor under the name the member scope's lambdas use
// (the real one).
package javadescriptors

typealias JavaPropertyDescriptor = kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor
