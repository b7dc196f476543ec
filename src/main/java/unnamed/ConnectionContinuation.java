/*
 * Keeps the state of a suspended ModularDevice.getMainConnection call. On resume it stores the
 * result in value, sets the top bit of bits and calls getMainConnection again, passing itself as
 * the continuation.
 */
package unnamed;

import coroutines.ContinuationBase;

public final class ConnectionContinuation extends ContinuationBase {
    public int bits;
    public Object value;

    public final ModularDevice device;

    public ConnectionContinuation(ModularDevice device, ContinuationBase continuation) {
        super(continuation);

        this.device = device;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        bits |= 0x80000000;
        return device.getMainConnection(this);
    }
}
