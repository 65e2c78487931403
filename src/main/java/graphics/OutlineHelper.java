/*
 * A static helper that sets an Outline's shape from a given Path.
 */
package graphics;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineHelper {
    public static void setOutlinePath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
