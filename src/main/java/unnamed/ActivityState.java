/*
 * Lists activity states, each with a fixed int code read through getCode. The codes are spaced,
 * not consecutive: 0, 16, 24, 32, 48 and 128, then 224 to 226 for the three error states.
 */
package unnamed;

import kotlin.enums.EnumEntries;

import app.ralbedor.EnumEntriesHelper;

public enum ActivityState {
    None(0),
    InProgress(16),
    Received(24),
    ReadyToInstall(32),
    Activation(48),
    Done(128),
    Error(224),
    ValidationError(225),
    ActivationError(226);

    private static final EnumEntries<ActivityState> entries = EnumEntriesHelper.enumEntries(values());
    public static final EnumCompanion companion = new EnumCompanion();
    private final int code;

    private ActivityState(int code) {
        this.code = code;
    }

    public static ActivityState[] copyValues() throws CloneNotSupportedException {
        return values().clone();
    }

    public final int getCode() {
        return this.code;
    }
}
