package app.util;

import java.util.Collection;

import app.markers.IterableMarker;

/**
 * Declares nothing itself. Subclasses supply every Collection method and are tagged with
 * IterableMarker.
 */
public abstract class ReadOnlyCollectionBase implements Collection, IterableMarker {
}
