/*
 * An ActivityMetrics preset returning fixed values: enabled, duration 10000, level 5 and start
 * time 2000, with no state.
 */
package unnamed;

public final class RetryPolicyDefaults extends ActivityMetrics {

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final long getDuration() {
        return 10000L;
    }

    @Override
    public final int getLevel() {
        return 5;
    }

    @Override
    public final long getStartTime() {
        return 2000L;
    }
}
