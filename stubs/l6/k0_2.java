/* Stand-in for the User Messaging Platform (consent SDK)'s internal k0_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

public class k0_2 {
    public final int kind;
    public final Object value;

    public k0_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
