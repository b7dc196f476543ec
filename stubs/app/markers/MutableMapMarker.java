// Stand-in: the Kotlin stdlib's marker of a mutable map (KMutableMap) under the name the collection views use.
package app.markers;

public interface MutableMapMarker extends kotlin.jvm.internal.markers.KMutableMap {
}
