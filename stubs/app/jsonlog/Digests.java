/* Stand-in for the Google Mobile Ads SDK's internal Digests (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.jsonlog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digests {
    /** Hex digest of the UTF-8 text with the named algorithm, or null when it is not available. */
    public static String hash(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
