package app.collect;

import app.lists.EmptyLists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.DimensionUtil;

public abstract class ListHelper extends BaseListHelper {
    public static List toList(IterableSource source) {
        Iterator iterator = source.iterator();
        // Peeks ahead: no element returns EmptyLists.EMPTY, exactly one uses DimensionUtil.listOf,
        // and more fill a new ArrayList.
        if (!iterator.hasNext()) {
            return EmptyLists.EMPTY;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return DimensionUtil.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
