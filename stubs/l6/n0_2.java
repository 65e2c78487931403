/* Stand-in for the User Messaging Platform (consent SDK)'s internal n0_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

/** Error builder: a() gives the FormError (code and message). */
public class n0_2 {
    public final int code;
    public final String message;

    public n0_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public consent.AdError a() {
        return new consent.AdError(code, message);
    }
}
