/*
 * Keeps the state of a suspended ModularDevice.awaitModules call. On resume it stores the result,
 * sets the top bit of bits and calls awaitModules again with this object.
 */
package unnamed;

import coroutines.ContinuationBase;

public final class ModuleContinuationA extends ContinuationBase {
    public int bits;
    public Object value;

    public final ModularDevice device;

    public ModuleContinuationA(
            ModularDevice device,
            ContinuationBase continuation
    ) {
        super(continuation);

        this.device = device;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        bits |= 0x80000000;
        return device.awaitModules(this);
    }
}
