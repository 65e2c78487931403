/* Stand-in for the User Messaging Platform (consent SDK)'s internal x0_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package k9;

/** Delegate provider: v is bound once, a() reads it. */
public class x0_2 {
    public final int kind;
    public Object v;

    public x0_2(int kind) {
        this.kind = kind;
    }

    public Object a() {
        return v == null ? null : ((l6.i0_2) v).a();
    }
}
