/* Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads;

/** An ad request: carries no targeting, since no request ever leaves the device. */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
