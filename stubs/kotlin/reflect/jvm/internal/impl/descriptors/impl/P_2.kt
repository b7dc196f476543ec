// Stand-in name: kotlin-reflect's SimpleFunctionDescriptorImpl under its R8 name (the real one).
package kotlin.reflect.jvm.internal.impl.descriptors.impl

typealias P_2 = SimpleFunctionDescriptorImpl
