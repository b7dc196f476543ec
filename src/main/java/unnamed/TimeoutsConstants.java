/*
 * Exposes the shared Timeouts instance as the constant TIMEOUTS for any implementer.
 */
package unnamed;

public interface TimeoutsConstants {
    Timeouts TIMEOUTS = Timeouts.INSTANCE;
}
