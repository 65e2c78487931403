/*
 * Caches the first result of a fixed delegate with double-checked locking on the volatile flag,
 * and keeps the delegate. value and initialized are transient, so a deserialized copy starts
 * uncomputed and calls the delegate again on its first get.
 */
package functional;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {

  public final ValueSupplier delegate;
  // "value" does not need to be volatile; visibility piggy-backs
  // on volatile read of "initialized".
  public transient Object value;
  public transient volatile boolean initialized;

  public MemoizingSupplier(ValueSupplier delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          // A null result is cached too, because completion is marked by initialized, not by the
          // value.
          Object t = delegate.get();
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Object target;
    // Before the first get the delegate's own description is shown; after it, the cached value.
    if (initialized) {
      String valueString = String.valueOf(value);
      target = new StringBuilder(valueString.length() + 25)
              .append("<supplier that returned ")
              .append(valueString)
              .append(">")
              .toString();
    } else {
      target = delegate;
    }
    String targetString = String.valueOf(target);
    return new StringBuilder(targetString.length() + 19)
        .append("Suppliers.memoize(")
        .append(targetString)
        .append(")")
        .toString();
  }
}
