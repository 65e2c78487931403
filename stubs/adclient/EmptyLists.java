/* Stand-in for the Google Mobile Ads SDK's internal EmptyLists (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package adclient;

import org.json.JSONObject;

import java.util.Map;

public class EmptyLists {
    public static final EmptyLists instance = new EmptyLists();
    public final Codec codec = new Codec();

    public static class Codec {
        /** Map values are written as a JSON object; anything else as its string form. */
        public String toJson(Object value) {
            if (value instanceof Map) {
                return new JSONObject((Map<?, ?>) value).toString();
            }
            return String.valueOf(value);
        }
    }
}
