package app.util;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Despite the name, declares Collection and KMappedMarker but not Queue. Subclasses implement
 * everything.
 */
public abstract class ReadOnlyQueueBase implements Collection, KMappedMarker {
}
