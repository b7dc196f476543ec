/*
 * Provides one shared instance and one constant. defaultTimeout is set once at class load to five
 * seconds, held as a Duration in a long.
 */
package unnamed;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class Timeouts {
    public static final Timeouts INSTANCE = new Timeouts();
    public static final long defaultTimeout;

    static {
        Duration.Companion companion = Duration.Companion;
        defaultTimeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
    }
}
