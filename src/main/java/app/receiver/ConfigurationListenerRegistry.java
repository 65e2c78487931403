package app.receiver;

/**
 * Callers pass the same consumer instance to remove that they passed to add.
 */
public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(function.Consumer listener);

    void removeOnConfigurationChangedListener(function.Consumer listener);
}
