// Stand-in for the Kotlin runtime's internal iterator of an Iterable seen as a Sequence (not public API of
// kotlin-stdlib): each one walks the wrapped Iterable (IterableWrapper.source) afresh.
package app.collect;

import java.util.Iterator;

public final class WrapperIterator implements Iterator {
    private final Iterator delegate;

    public WrapperIterator(IterableWrapper wrapper) {
        this.delegate = ((Iterable) wrapper.source).iterator();
    }

    @Override public boolean hasNext() { return delegate.hasNext(); }
    @Override public Object next() { return delegate.next(); }
}
