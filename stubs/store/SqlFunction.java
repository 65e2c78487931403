package store;

/** Stand-in for the Firebase datatransport / encoders internals (SqlFunction); plain: no network, no stored data of its own. */
public interface SqlFunction {
    Object apply(Object value);
}
