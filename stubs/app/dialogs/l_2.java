/* Stand-in for the User Messaging Platform (consent SDK)'s internal l_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package app.dialogs;

/** R8-merged listener: f(formError) ends the consent form flow at the dismissed listener v. */
public class l_2 {
    public final int kind;
    public final Object v;

    public l_2(int kind, Object v) {
        this.kind = kind;
        this.v = v;
    }

    public void f(Object formError) {
        if (v instanceof u7.a_2) {
            ((u7.a_2) v).a();
        }
    }
}
