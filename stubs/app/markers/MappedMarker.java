// Stand-in: the Kotlin stdlib's marker of a read-only collection (KMappedMarker) under the name the collection views use.
package app.markers;

public interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
