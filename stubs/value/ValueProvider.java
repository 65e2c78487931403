package value;

/** Stand-in for a library value provider (javax.inject Provider-like) handed to BackgroundTask. */
public interface ValueProvider {
}
