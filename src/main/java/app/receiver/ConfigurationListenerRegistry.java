/*
 * Contract for registering and unregistering consumers told about configuration changes.
 */
package app.receiver;

public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(androidx.core.util.Consumer listener);

    void removeOnConfigurationChangedListener(androidx.core.util.Consumer listener);
}
