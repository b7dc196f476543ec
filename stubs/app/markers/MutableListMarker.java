// Stand-in: the Kotlin stdlib's marker of a mutable list (KMutableList) under the name the collection views use.
package app.markers;

public interface MutableListMarker extends kotlin.jvm.internal.markers.KMutableList {
}
