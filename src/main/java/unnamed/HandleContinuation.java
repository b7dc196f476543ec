/*
 * Keeps the state of a suspended ModularDevice.handle call, with message kept across the
 * suspension. On resume it stores the result, sets the top bit of bits and calls handle again with
 * this object.
 */
package unnamed;

import coroutines.ContinuationBase;

public final class HandleContinuation extends ContinuationBase {
    public int bits;
    public BaseMessage message;
    public Object value;

    public final ModularDevice device;

    public HandleContinuation(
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
        return device.handle(
                null,
                this
        );
    }
}
