// Stand-in name: kotlin-reflect's DescriptorVisibility (the real one).
package descriptors

typealias ClassifierInfo = kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
