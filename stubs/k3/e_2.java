/* Stand-in for the User Messaging Platform (consent SDK)'s internal e_2 (minified name): a merged object made with a kind tag. Nothing is fetched and no ad is ever shown. */
package k3;

public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
