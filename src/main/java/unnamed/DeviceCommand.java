/*
 * Abstract base with no members, usable only through its subclasses.
 */
package unnamed;

public abstract class DeviceCommand {
}
