package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (LogMessages); plain: no network, no stored data of its own. */
public class LogMessages {
    public com.google.android.gms.internal.ads.vo debug;
    public com.google.android.gms.internal.ads.vo debugLog;
    public com.google.android.gms.internal.ads.vo error;
    public com.google.android.gms.internal.ads.vo errorLog;
    public com.google.android.gms.internal.ads.vo errorMonitored;
    public com.google.android.gms.internal.ads.vo errorNotMonitored;
    public com.google.android.gms.internal.ads.vo info;
    public com.google.android.gms.internal.ads.vo internalError;
    public com.google.android.gms.internal.ads.vo notice;
    public com.google.android.gms.internal.ads.vo verbose;
    public com.google.android.gms.internal.ads.vo warn;
    public com.google.android.gms.internal.ads.vo warnMonitored;
    public com.google.android.gms.internal.ads.vo warnNotMonitored;
    public com.google.android.gms.internal.ads.vo warning;
    public static String redact(Object value) { return String.valueOf(value); }
    public static String safeAppId(String appId) { return appId; }
    public LogMessages() {}
    public LogMessages(Object... args) {}
}
