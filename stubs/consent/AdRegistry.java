/* Stand-in for the User Messaging Platform (consent SDK)'s provider (invented name). Nothing is fetched and no ad is ever shown. */
package consent;

/** Provider of one value. */
public class AdRegistry {
    public final Object value;

    public AdRegistry(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
