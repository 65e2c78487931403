package app.providers;

/** Stand-in for the Firebase common / sessions / components internals (ListenerHost); plain: no network, no stored data of its own. */
public interface ListenerHost {
    Object createProvider();
}
