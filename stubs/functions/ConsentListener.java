/* Stand-in for the Google Mobile Ads SDK's internal ConsentListener (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package functions;

import java.util.concurrent.atomic.AtomicReference;

/** Listener that clears the referenced state when run. */
public class ConsentListener implements Runnable {
    public final int kind;
    public final AtomicReference reference;

    public ConsentListener(int kind, AtomicReference reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public void run() {
        reference.set(null);
    }
}
