/*
 * Device work in two steps: prepare builds a module handler and may reject arguments; execute runs
 * suspending.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException;

import kotlin.coroutines.Continuation;

public interface DeviceOperations {
    Object execute(ModularDevice modularDevice, Continuation continuation);

    AbstractModuleHandler prepare(ModularDevice modularDevice) throws IncorrectArgumentsException;
}
