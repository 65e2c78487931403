/*
 * Calls its delegate only on the first get, caches the result and then drops the delegate.
 * Double-checked locking on the volatile initialized flag keeps concurrent first calls from
 * running the delegate twice.
 */
package functional;

import java.util.Objects;

public final class LazyMemoizingSupplier implements ValueSupplier {

  public volatile ValueSupplier delegate;
  public volatile boolean initialized;
  // "value" does not need to be volatile; visibility piggy-backs
  // on volatile read of "initialized".
  public Object value;

  @Override
  public final Object get() {
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          ValueSupplier supplier = this.delegate;
          // delegate must be set before the first get, or this throws NullPointerException.
          Objects.requireNonNull(supplier);
          Object t = supplier.get();
          value = t;
          initialized = true;
          // Release the delegate to GC.
          this.delegate = null;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    // A null delegate, whether after the first get or because none was set, makes the description
    // show the cached value instead.
    Object target = this.delegate;
    if (target == null) {
      String valueString = String.valueOf(value);
      target = new StringBuilder(valueString.length() + 25)
              .append("<supplier that returned ")
              .append(valueString)
              .append(">")
              .toString();
    }
    String targetString = String.valueOf(target);
    // 19 covers "Suppliers.memoize(" plus the closing parenthesis.
    return new StringBuilder(targetString.length() + 19)
            .append("Suppliers.memoize(")
            .append(targetString)
            .append(")")
            .toString();
  }
}
