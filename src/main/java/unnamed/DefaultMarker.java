package unnamed;

public final class DefaultMarker extends ClassFilter {
    /**
     * The one shared instance; the class adds no state of its own.
     */
    public static final DefaultMarker instance = new DefaultMarker();
}
