package functional;

/**
 * Produces an Object each time get is called.
 */
public interface ValueSupplier {
  Object get();
}
