/* Stand-in for the Google Mobile Ads SDK's internal s3_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

public class s3_2 {
}
