/*
 * Maps datatransport Priority constants to ints and back through two tables filled once in the
 * static initializer. The HashMap is the source, and the SparseArray is built from its entries.
 * Each lookup throws for a value missing from its table.
 */
package priority;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.gf1;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

/** Utilities for converting {@link Priority} to and from ints. */
public abstract class PriorityMapping {
  public static final SparseArray priorityByValue = new SparseArray();
  public static final HashMap valueByPriority = new HashMap();

  static {
    // DEFAULT is 0, VERY_LOW 1 and HIGHEST 2, so the numbers do not follow priority order.
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);
    for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
      // HashMap iteration order is not fixed; SparseArray.append falls back to a normal put when a
      // key arrives out of ascending order.
      priorityByValue.append((Integer) valueByPriority.get(priority), priority);
    }
  }

  public static int priorityToValue(Priority priority) {
    Integer value = (Integer) valueByPriority.get(priority);
    if (value == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  public static Priority valueToPriority(int value) {
    Priority priority = (Priority) priorityByValue.get(value);
    if (priority == null) {
      // For example, valueToPriority(5) throws IllegalArgumentException.
      throw new IllegalArgumentException(gf1.l(value, "Unknown Priority for value "));
    }
    return priority;
  }
}
