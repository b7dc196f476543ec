/*
 * Adapts a WakelockPlusApi to a message-handler interface, fixing at construction which of two
 * companion handlers receives each message and its reply.
 */
package unnamed;

public final class WakelockAction implements A9.b_2 {
    public final int handlerId;
    public final WakelockPlusApi api;

    public WakelockAction(WakelockPlusApi wakelockPlusApi, int handlerId) {
        this.handlerId = handlerId;
        this.api = wakelockPlusApi;
    }

    /** Dispatches the message to the handler selected by {@link #handlerId}. */
    @Override
    public final void m(Object message, n3.e reply) {
        // Id 0 selects Companion.b; any other id, including negatives, falls to Companion.c.
        switch (this.handlerId) {
            case 0:
                WakelockPlusApi.Companion.b(this.api, message, reply);
                break;
            default:
                WakelockPlusApi.Companion.c(this.api, message, reply);
                break;
        }
    }
}
