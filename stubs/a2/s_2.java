/* Stand-in for the User Messaging Platform (consent SDK)'s internal s_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package a2;

/** Device info record: b_2 = platform, c = model, d = API level. */
public class s_2 {
    public final int kind;
    public int b_2;
    public String c;
    public int d;

    public s_2(int kind, byte unused) {
        this.kind = kind;
    }
}
