package app.rating;

/**
 * Placeholder host of a RateDialog built without an activity.
 */
public final class RateSettings {
    public static final RateSettings DEFAULT = new RateSettings();

    private RateSettings() {
    }
}
