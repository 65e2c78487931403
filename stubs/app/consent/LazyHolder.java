/* Stand-in for the User Messaging Platform (consent SDK)'s internal LazyHolder (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package app.consent;

public class LazyHolder {
    public final Object value;

    public LazyHolder(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
