/* Stand-in for the Google Mobile Ads SDK's internal y_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package d5;

import android.os.RemoteException;

public class y_2 {
    public void E(int code) throws RemoteException {
    }
}
