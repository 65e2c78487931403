/* Stand-in for the User Messaging Platform (consent SDK)'s internal e_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package x2;

public class e_2 {
    public final Object a;
    public final Object b;
    public final int kind;

    public e_2(Object a, Object b, int kind, boolean unused) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }
}
