package unnamed;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Holds one shared default timeout of five seconds, built once when the class loads.
 */
public abstract class DefaultTimeouts {
    /**
     * Holds the raw long form of a Kotlin Duration, so callers read it as long.
     */
    public static final long defaultTimeout;

    static {
        Duration.Companion companion = Duration.Companion;
        defaultTimeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
    }
}
