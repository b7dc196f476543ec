package factory

import com.dalbevio.sdk.core.ModuleDescriptor
import unnamed.AbstractModuleHandler

/** Builds the handler that reaches one module, when its connection manager first needs it. */
fun interface ModuleFactory {
    fun create(descriptor: ModuleDescriptor): AbstractModuleHandler
}
