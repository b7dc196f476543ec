/*
 * Suspended state of ModularDevice.getModuleDescriptor holding only the result and the step label.
 * Resuming records the result, sets label's sign bit and calls that method again with itself.
 */
package unnamed;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ModuleDescriptorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ModularDevice owner;

    public ModuleDescriptorContinuation(ModularDevice owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getModuleDescriptor(this);
    }
}
