package unnamed;

/**
 * Exposes a shared instance of this StartupGate subclass through INSTANCE.
 */
public final class DefaultCommandBase extends StartupGate {
    public static final DefaultCommandBase INSTANCE = new DefaultCommandBase();
}
