package app.collect;

import java.util.Iterator;

import app.markers.IterableMarker;
import app.items.ItemIterator;
import app.items.ItemSource;

public final class CollectionIterable implements Iterable, IterableMarker {
    public final ItemSource source;

    @Override
    public final Iterator iterator() {
        return new ItemIterator(this.source);
    }

    public CollectionIterable(ItemSource itemSource) {
        this.source = itemSource;
    }
}
