/*
 * Map type with one extra accessor, getSource(), which returns an Object chosen by the
 * implementer.
 */
package app.collection;

import app.markers.MappedMarker;

import java.util.Map;

public abstract interface ReadOnlyMap extends Map, MappedMarker {
	public abstract Object getSource();
}
