/* Stand-in for the User Messaging Platform (consent SDK)'s internal h_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

public class h_2 {
    public void f(Object formError) {
    }
}
