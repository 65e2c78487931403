package app.util;

import java.util.Collection;

import app.markers.IterableMarker;

/**
 * Abstract. It pairs Collection with IterableMarker and leaves all methods to subclasses.
 */
public abstract class ReadOnlySetBase implements Collection, IterableMarker {
}
