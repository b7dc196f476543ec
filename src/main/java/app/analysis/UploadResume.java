package app.analysis;

import kotlin.coroutines.Continuation;

import Aa.c_2;

/**
 * Continuation for createDalbevioUser2; result holds the resumed value and label the saved step.
 */
public final class UploadResume extends c_2 {

    public Object result;
    public int label;
    public final UserBridge bridge;

    public UploadResume(UserBridge bridge, Continuation continuation) {
        super(continuation);
        this.bridge = bridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine as resumed
        this.label |= 0x80000000;
        // Re-enters with this object, so execution continues from label, not from the start.
        return this.bridge.createDalbevioUser2(null, this);
    }
}
