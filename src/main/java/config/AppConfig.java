package config;

/**
 * Per-screen settings object the editor screens create; it holds nothing yet.
 */
public final class AppConfig {
    public final int kind;

    public AppConfig(int kind) {
        this.kind = kind;
    }
}
