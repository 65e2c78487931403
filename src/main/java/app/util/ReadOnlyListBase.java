package app.util;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Despite the name, only Collection and KMappedMarker are declared, not List.
 */
public abstract class ReadOnlyListBase implements Collection, KMappedMarker {
}
