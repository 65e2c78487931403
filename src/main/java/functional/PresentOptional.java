/*
 * An Optional that always reports a value. equals and hashCode call the value's own methods, so a
 * null value makes them throw NullPointerException.
 */
package functional;

public final class PresentOptional extends Optional {
  public final Object value;

  public PresentOptional(Object value) {
    this.value = value;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final boolean isPresent() {
    return true;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof PresentOptional) {
      PresentOptional other = (PresentOptional) obj;
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Adds a fixed constant to the value's hash.
    return value.hashCode() + 1502476572;
  }

  @Override
  public final String toString() {
    String valueString = String.valueOf(value);
    return new StringBuilder(valueString.length() + 13)
        .append("Optional.of(")
        .append(valueString)
        .append(")")
        .toString();
  }
}
