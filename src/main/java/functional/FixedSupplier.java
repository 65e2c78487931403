/*
 * A ValueSupplier that returns the object given at construction on every get. Equality and hashing
 * follow that object, null included.
 */
package functional;

import java.io.Serializable;
import java.util.Arrays;

public final class FixedSupplier implements ValueSupplier, Serializable {

  public final Object value;

  public FixedSupplier(Object value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof FixedSupplier) {
      Object other = ((FixedSupplier) obj).value;
      // Null-safe: two suppliers that both hold null are equal.
      return value == other || (value != null && value.equals(other));
    }
    return false;
  }

  @Override
  public final Object get() {
    return value;
  }

  @Override
  public final int hashCode() {
    // Hashing a one-element array gives 31 plus the value's hash, or 31 for null.
    return Arrays.hashCode(new Object[] {value});
  }

  @Override
  public final String toString() {
    String valueString = String.valueOf(value);
    // The extra 22 characters pre-size the builder for the 21-character prefix and the closing
    // parenthesis.
    return new StringBuilder(valueString.length() + 22)
        .append("Suppliers.ofInstance(")
        .append(valueString)
        .append(")")
        .toString();
  }
}
