package format;

/** Stand-in for an R8 string-concatenation outline (kotlin/WorkManager converters): prefix + value + suffix. */
public final class CommandBuilder {
    private CommandBuilder() {
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
