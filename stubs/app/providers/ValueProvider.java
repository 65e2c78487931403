package app.providers;

/** Stand-in for the transport runtime's dagger Provider handed to its upload coordinator. */
public interface ValueProvider {
    Object get();
}
