// Stand-in: the Kotlin stdlib's marker of a mutable set (KMutableSet) under the name the collection views use.
package app.markers;

public interface MutableSetMarker extends kotlin.jvm.internal.markers.KMutableSet {
}
