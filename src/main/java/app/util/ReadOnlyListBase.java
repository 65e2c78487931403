package app.util;

import java.util.Collection;

import app.markers.IterableMarker;

/**
 * Despite the name, only Collection and IterableMarker are declared, not List.
 */
public abstract class ReadOnlyListBase implements Collection, IterableMarker {
}
