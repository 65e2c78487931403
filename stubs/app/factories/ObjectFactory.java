package app.factories;

/** Stand-in for the Firebase datatransport / encoders internals (ObjectFactory); plain: no network, no stored data of its own. */
public interface ObjectFactory {
    Object create();
}
