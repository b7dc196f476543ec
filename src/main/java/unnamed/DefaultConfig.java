/*
 * An AbstractConfig subclass that adds nothing; all behavior is inherited.
 */
package unnamed;

public final class DefaultConfig extends AbstractConfig {
}
