package app.inject;

/** Stand-in for the transport runtime's dagger Provider. */
public interface InstanceProvider {
    Object get();
}
