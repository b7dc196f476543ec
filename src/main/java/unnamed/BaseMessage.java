/*
 * Declares an abstract base type with no members, so it holds no state of its own.
 */
package unnamed;

public abstract class BaseMessage {
}
