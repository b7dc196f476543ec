/*
 * Stores the state of a suspended ProgressByteArrayContent.writeTo call. The index, count,
 * channel, offset, written and total fields carry values across each suspension. On resume it
 * saves the result, sets the top bit of bits and calls writeTo again with itself as continuation.
 */
package unnamed;

import coroutines.ContinuationBase;

public final class ProgressByteArrayContentContinuation extends ContinuationBase {
    public int index;
    public int count;
    public Object value;
    public int bits;
    public io.ktor.utils.io.t_2 channel;
    public long offset;
    public long written;
    public long total;

    public final ProgressByteArrayContent content;

    public ProgressByteArrayContentContinuation(
            ProgressByteArrayContent content,
            ContinuationBase continuation
    ) {
        super(continuation);

        this.content = content;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        bits |= 0x80000000;
        return content.writeTo(
                null,
                this
        );
    }
}
