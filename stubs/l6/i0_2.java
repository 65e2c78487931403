/* Stand-in for the User Messaging Platform (consent SDK)'s internal i0_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

/** Provider of one value. */
public class i0_2 {
    public final Object value;

    public i0_2(Object value) {
        this.value = value;
    }

    public static i0_2 b(Object value) {
        return new i0_2(value);
    }

    public Object a() {
        return value;
    }
}
