/* Stand-in for the Google Mobile Ads SDK's internal sd (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public class sd {
    public Parcel m0() {
        return Parcel.obtain();
    }

    public Parcel i0(Parcel request, int code) throws RemoteException {
        throw new RemoteException("No remote service.");
    }
}
