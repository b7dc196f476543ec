// Stand-in: kotlin-reflect's check that two type parameters belong to the callables being
// compared (a pair of callables).
package app.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

class CallablePairMatcher(val a: CallableDescriptor, val b: CallableDescriptor)
