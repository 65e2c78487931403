/*
 * Presents a source as a Kotlin Sequence, chosen by kind: 0 builds a new WrapperIterator over this
 * wrapper on each call. Any other kind returns source cast to Iterator, the same object every
 * call.
 */
package app.collect;

import java.util.Iterator;

public final class IterableWrapper implements kotlin.sequences.Sequence {
    public final int kind;
    public final Object source;

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new WrapperIterator(this);
            default:
                return (Iterator) this.source;
        }
    }

    public IterableWrapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
