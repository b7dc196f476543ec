// Stand-in: kotlin-reflect's JvmBuiltIns as its customizer lambda reads it: the built-ins module and
// the settings computation, which is read once (a second read, or one before it is set, fails).
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

class PlatformBuiltIns(val builtInsModule: ModuleDescriptor) {
    var settingsComputation: (() -> BuiltInsSettings.Settings)? = null

    fun settings(): BuiltInsSettings.Settings {
        val computation = settingsComputation
            ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
        settingsComputation = null
        return computation()
    }
}
