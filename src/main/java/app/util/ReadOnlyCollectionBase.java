package app.util;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares nothing itself. Subclasses supply every Collection method and are tagged with
 * KMappedMarker.
 */
public abstract class ReadOnlyCollectionBase implements Collection, KMappedMarker {
}
