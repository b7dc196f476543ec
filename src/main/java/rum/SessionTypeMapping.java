/*
 * Table for switching on RumSessionType by ordinal: SYNTHETICS maps to 1, USER maps to 2, and
 * every other constant maps to 0.
 */
package rum;

import com.datadog.android.rum.RumSessionType;

public abstract class SessionTypeMapping {
    // Maps each session type's ordinal to its switch case
    public static final int[] $SwitchMap$com$datadog$android$rum$RumSessionType;

    static {
        int[] ordinals = new int[RumSessionType.values().length];
        try {
            ordinals[RumSessionType.SYNTHETICS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RumSessionType.USER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$datadog$android$rum$RumSessionType = ordinals;
    }
}
