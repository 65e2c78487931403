/* Stand-in for the User Messaging Platform (consent SDK)'s internal c_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package d6;

import android.view.DisplayCutout;

public class c_2 {
    public static Object v(DisplayCutout cutout) {
        return cutout == null ? null : cutout.getBoundingRects();
    }
}
