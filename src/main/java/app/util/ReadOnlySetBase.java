package app.util;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Abstract. It pairs Collection with KMappedMarker and leaves all methods to subclasses.
 */
public abstract class ReadOnlySetBase implements Collection, KMappedMarker {
}
