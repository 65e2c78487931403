/*
 * Adapts a Kotlin Sequence to a Java Iterable: each iterator() call asks the wrapped sequence for
 * a fresh iterator, so repeat traversal depends on the sequence.
 */
package app.collect;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class CollectionIterable implements Iterable, KMappedMarker {
    public final Sequence source;

    @Override
    public final Iterator iterator() {
        return this.source.iterator();
    }

    public CollectionIterable(Sequence itemSource) {
        this.source = itemSource;
    }
}
