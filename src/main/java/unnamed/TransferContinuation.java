/*
 * Besides the payload and current chunk, three strings are kept across suspensions; resuming
 * stores the result, sets label's top bit and re-enters sendPayload with a null first argument.
 */
package unnamed;

/**
 * Suspended state of {@link ModuleBridge#sendPayload}.
 */
public final class TransferContinuation extends Aa.c_2 {
    public byte[] chunk;
    public Object result;
    public int label;
    public byte[] payload;
    public String firstText;
    public String secondText;
    public String thirdText;

    public final ModuleBridge owner;

    public TransferContinuation(ModuleBridge moduleBridge, Aa.c_2 completion) {
        super(completion);
        this.owner = moduleBridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendPayload(null, this);
    }
}
