/*
 * Abstract map base that joins AbstractMap with the MutableMapMarker interface and adds no members
 * of its own.
 */
package app.collection;

import app.markers.MutableMapMarker;

import java.util.AbstractMap;
import java.util.Map;

public abstract class AbstractCountedMap extends AbstractMap implements Map, MutableMapMarker {
}
