// Stand-in: kotlin-reflect's JvmBuiltIns as its lambdas read it: the built-ins module and the
// settings computation (DispatchFunction0's kind 21 runs it once and clears it).
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

class PlatformBuiltIns(val builtInsModule: ModuleDescriptor) {
    var settingsComputation: (() -> BuiltInsSettings.Settings)? = null
}
