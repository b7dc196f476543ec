// Stand-in: kotlin-reflect's JvmBuiltInsCustomizer as the lambdas read it: the built-ins module, the
// storage manager, and the settings (the module the JDK classes are owned by) computed on first use.
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class BuiltInsSettings(
    val builtInsModule: ModuleDescriptor,
    val storageManager: StorageManager,
    settingsComputation: () -> Any?,
) {
    class Settings(val module: ModuleDescriptor)

    private val settings by lazy { settingsComputation() as Settings }

    fun moduleHolder(): Settings = settings
}
