/* Stand-in for the User Messaging Platform (consent SDK)'s internal o_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package d5;

/** Factory holding its providers; o() gives the SDK component. */
public class o_2 {
    public final Object[] providers;
    public final int kind;

    public o_2(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.providers = new Object[] {a, b, c, d, e, f};
        this.kind = kind;
    }

    public l6.b o() {
        return l6.b.instance();
    }
}
