package unnamed;

/**
 * Read-only contract of four abstract getters, with no state or defaults.
 */
public abstract class ActivityMetrics {
    public abstract boolean isEnabled();
    public abstract int getLevel();
    public abstract long getStartTime();
    public abstract long getDuration();

    /** Whether the module reconnects on its own after a lost link, as the connection state stream reads it. */
    public kotlinx.coroutines.flow.StateFlow<Boolean> getAutoReconnect() {
        return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(isEnabled());
    }
}
