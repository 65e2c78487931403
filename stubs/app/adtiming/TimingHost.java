/* Stand-in for the Google Mobile Ads SDK's internal TimingHost (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.adtiming;

public class TimingHost {
    public final Tracker tracker = new Tracker();

    public static class Tracker {
        public void b(int event, long elapsed) {
        }

        public void e(int event, long elapsed, Object a, Object b, String label) {
        }
    }
}
