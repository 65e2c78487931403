package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (LogMessages); plain: no network, no stored data of its own. */
public class LogMessages {
    public com.google.android.gms.internal.ads.vo debug; // gen
    public com.google.android.gms.internal.ads.vo debugLog; // gen
    public com.google.android.gms.internal.ads.vo error; // gen
    public com.google.android.gms.internal.ads.vo errorLog; // gen
    public com.google.android.gms.internal.ads.vo errorMonitored; // gen
    public com.google.android.gms.internal.ads.vo errorNotMonitored; // gen
    public com.google.android.gms.internal.ads.vo info; // gen
    public com.google.android.gms.internal.ads.vo internalError; // gen
    public com.google.android.gms.internal.ads.vo notice; // gen
    public com.google.android.gms.internal.ads.vo verbose; // gen
    public com.google.android.gms.internal.ads.vo warn; // gen
    public com.google.android.gms.internal.ads.vo warnMonitored; // gen
    public com.google.android.gms.internal.ads.vo warnNotMonitored; // gen
    public com.google.android.gms.internal.ads.vo warning; // gen
    public static String redact(Object value) { return String.valueOf(value); } // gen
    public static String safeAppId(String appId) { return appId; } // gen
    public LogMessages() {} // gen
    public LogMessages(Object... args) {} // gen
}
