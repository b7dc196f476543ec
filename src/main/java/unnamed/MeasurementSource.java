/*
 * Extends CacheHandle without adding members, so it fits wherever CacheHandle does.
 */
package unnamed;

public interface MeasurementSource extends CacheHandle {
}
