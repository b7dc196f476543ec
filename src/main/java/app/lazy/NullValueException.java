/*
 * A NullPointerException subtype that adds no state or behavior.
 */
package app.lazy;

public final class NullValueException extends NullPointerException {
}
