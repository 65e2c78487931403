/* Stand-in for the User Messaging Platform (consent SDK)'s internal q (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package l6;

/** Cut-out rectangle: a = top, b = left, c = right, d = bottom. */
public class q {
    public int a;
    public int b;
    public int c;
    public int d;
}
