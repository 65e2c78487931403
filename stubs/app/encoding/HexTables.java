package app.encoding;

/** Stand-in for Glide's Util hex tables used to print a SHA-256 digest (64 hex characters). */
public final class HexTables {
    public static final char[] hexChars = "0123456789abcdef".toCharArray();
    public static final char[] outputBuffer = new char[64];

    private HexTables() {
    }
}
