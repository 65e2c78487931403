package lifecycle;

/**
 * Told when an app-open ad has finished showing (or could not show).
 */
public interface AppOpenManager {
    void onShowAdComplete();
}
