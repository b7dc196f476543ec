/*
 * Holds the state of a suspended TextProcessor.process call, with text kept across the suspension.
 * On resume it stores the result, sets the top bit of bits and calls process again with itself.
 */
package unnamed;

import coroutines.ContinuationBase;

public final class TextProcessorContinuation extends ContinuationBase {
    public String text;
    public Object value;
    public int bits;

    public final TextProcessor processor;

    public TextProcessorContinuation(TextProcessor processor, ContinuationBase continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        bits |= 0x80000000;
        return processor.process(null, this);
    }
}
