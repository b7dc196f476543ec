// Stand-in: kotlin-reflect's ClassifierDescriptor under the name TaggedWrapper reads it by (the real one).
package descriptorapi

typealias Classifier = kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
