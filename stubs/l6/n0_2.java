/* Stand-in for the User Messaging Platform (consent SDK)'s internal n0_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package l6;

/** Consent error: thrown as is, or turned by a() into the FormError handed to listeners. */
public class n0_2 extends RuntimeException {
    public final int code;

    public n0_2(int code, String message) {
        super(message);
        this.code = code;
    }

    public consent.AdError a() {
        return new consent.AdError(code, getMessage());
    }
}
