/*
 * Empty interface used purely as a type tag; it declares no members.
 */
package unnamed;

public interface SensorMarker {}
