/*
 * Another AbstractConfig subclass with no members, inheriting all behavior unchanged.
 */
package unnamed;

public final class EmptyConfig extends AbstractConfig {
}
