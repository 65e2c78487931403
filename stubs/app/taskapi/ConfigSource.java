package app.taskapi;

/** Stand-in for the Firebase common / sessions / components internals (ConfigSource); plain: no network, no stored data of its own. */
public interface ConfigSource {
    app.taskapi.ListenerEvent then(Object value) throws Exception;
}
