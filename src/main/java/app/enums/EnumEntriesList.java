/*
 * Presents a fixed array of enum constants as a read-only list, on the assumption that each
 * constant sits at the index equal to its ordinal. Size and positional access read the array
 * directly. Membership and index lookups rely on the ordinal rule to answer in constant time: an
 * element's ordinal picks a single slot, and only the identical reference in that slot counts as a
 * match.
 */
package app.enums;

import kotlin.collections.AbstractList;

import java.io.Serializable;

public final class EnumEntriesList extends AbstractList implements Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super();
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (element instanceof Enum) {
            Enum value = (Enum) element;
            int ordinal = value.ordinal();
            Enum[] entries = this.entries;
            // An ordinal outside the array yields null, so the identity check below fails instead
            // of throwing. For example, ordinal 5 against a 3-entry array gives false.
            Enum found = (ordinal < 0 || ordinal >= entries.length) ? null : entries[ordinal];
            if (found == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int index) {
        Enum[] entries = this.entries;
        int length = entries.length;
        if (index >= 0 && index < length) {
            return entries[index];
        }
        // The message carries both numbers, e.g. "index: 3, size: 3" for one past the end.
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum value = (Enum) element;
        int ordinal = value.ordinal();
        Enum[] entries = this.entries;
        // Equal-but-distinct objects never match, because the slot is compared by reference.
        if ((ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) != value) {
            return -1;
        }
        return ordinal;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        // Ordinals are unique per slot, so the first match is also the last and indexOf's answer
        // can be reused.
        return indexOf((Enum) element);
    }
}
