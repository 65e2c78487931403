/* Stand-in for the Google Mobile Ads SDK's internal sm (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public class sm {
    public void X2(List<Object> list) throws RemoteException {
    }
}
