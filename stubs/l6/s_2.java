/* Stand-in for the User Messaging Platform (consent SDK)'s internal s_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/** Device info record (b_2 = platform, c = model, d = API level) and device helpers. */
public class s_2 {
    public int b_2;
    public String c;
    public int d;

    public static boolean c() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("Emulator");
    }

    /** MD5 hex of the Android id, upper case, as test-device ids are written. */
    public static String a(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (id == null) {
            id = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(id.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return id;
        }
    }
}
