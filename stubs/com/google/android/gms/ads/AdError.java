/* Stand-in for the Google Mobile Ads SDK's AdError: an error code, message and domain. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads;

public class AdError {
    /** The SDK's domain string for its own errors. */
    public static final String DOMAIN = "com.google.android.gms.ads";
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
