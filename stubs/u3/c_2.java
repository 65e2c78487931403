// Stand-in for Glide's private ResourceDecoderRegistry entry: a = data class, b = resource class.
package u3;

public class c_2 {
    public final Class<?> a;
    public final Class<?> b;

    public c_2(Class<?> a, Class<?> b) {
        this.a = a;
        this.b = b;
    }
}
