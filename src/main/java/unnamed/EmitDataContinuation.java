/*
 * Resume frame for FrameMapper.emit. Across a pause it keeps a FlowCollector, a
 * RawDataHeaderMessage, a SampleFrame, two Strings, a Timestamp2, a byte array, one int, three
 * longs and one untyped value. invokeSuspend stores the value, sets the sign bit of label and
 * calls emit with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitDataContinuation extends ContinuationImpl {
    public RawDataHeaderMessage L$2;
    public SampleFrame L$3;
    public String L$4;
    public String L$5;
    public Timestamp2 L$6;
    public byte[] L$7;
    public int I$0;
    public long J$0;
    public long J$1;
    public long J$2;
    public FlowCollector L$1;
    public Object L$0;
    public int label;
    public final FrameMapper this$0;
    public Object result;

    public EmitDataContinuation(FrameMapper frameMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = frameMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
