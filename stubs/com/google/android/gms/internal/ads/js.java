/* Stand-in for the Google Mobile Ads SDK's internal js (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class js {
    public void s(int code) throws RemoteException {
    }
}
