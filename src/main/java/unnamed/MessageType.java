/*
 * Enumerates message kinds with signed byte codes: 0 to 3 for status, acknowledgment and the two
 * real-time kinds, -2 for Warning and -1 for Error.
 */
package unnamed;

import kotlin.enums.EnumEntries;

import app.ralbedor.EnumEntriesHelper;

public enum MessageType {
    StatusFromRequest((byte) 0),
    Acknowledgment((byte) 1),
    RealTimeEvent((byte) 2),
    RealTimeMetricsValue((byte) 3),
    Warning((byte) -2),
    Error((byte) -1);

    private static final EnumEntries<MessageType> entries = EnumEntriesHelper.enumEntries(values());
    private final byte code;

    private MessageType(byte code) {
        this.code = code;
    }
}
