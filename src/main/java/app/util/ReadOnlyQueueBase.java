package app.util;

import java.util.Collection;

import app.markers.IterableMarker;

/**
 * Despite the name, declares Collection and IterableMarker but not Queue. Subclasses implement
 * everything.
 */
public abstract class ReadOnlyQueueBase implements Collection, IterableMarker {
}
