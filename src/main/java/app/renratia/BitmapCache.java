/*
 * Holds process-wide static state: decoded effect frame bitmaps plus pending and current effect
 * paths.
 */
package app.renratia;

import java.util.ArrayList;

public abstract class BitmapCache {

    public static final ArrayList bitmaps = new ArrayList();
    public static int loadedCount;
    public static String pendingPath;
    public static String currentPath;
}
