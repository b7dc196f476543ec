package unnamed;

/**
 * Read-only contract of four abstract getters, with no state or defaults.
 */
public abstract class ActivityMetrics {
    public abstract boolean isEnabled();
    public abstract int getLevel();
    public abstract long getStartTime();
    public abstract long getDuration();
}
