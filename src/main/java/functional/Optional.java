/*
 * Base type for a value that may be absent; subclasses report presence and the value.
 */
package functional;

import java.io.Serializable;

public abstract class Optional implements Serializable {
  public abstract Object getValue();

  public abstract boolean isPresent();
}
