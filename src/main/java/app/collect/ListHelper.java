/*
 * Collects a Kotlin Sequence into a List through one iterator, so the sequence is walked only
 * once. Empty and one-element results come from Kotlin's immutable factories, so callers that need
 * to add elements must copy.
 */
package app.collect;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public abstract class ListHelper extends BaseListHelper {
    public static List toList(Sequence source) {
        Iterator iterator = source.iterator();
        // Peeks ahead: no element returns CollectionsKt.emptyList(), exactly one uses CollectionsKt.listOf,
        // and more fill a new ArrayList.
        if (!iterator.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        // Only inputs of two or more elements reach here, so only then is the result a mutable
        // ArrayList.
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
