/* Stand-in for the User Messaging Platform (consent SDK)'s internal e_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

import java.util.Collections;
import java.util.Map;

public class e_2 {
    /** Debug settings: none. */
    public Map<String, String> a() {
        return Collections.emptyMap();
    }
}
