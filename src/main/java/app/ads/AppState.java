/*
 * Holds process-wide static values shared across screens: four index counters, a selected index, a
 * thumbnail bitmap, two lists and a status text that starts empty rather than null.
 */
package app.ads;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AppState {
    public static int indexA;
    public static int indexB;
    public static int indexC;
    public static int indexD;
    public static int selectedIndex;
    public static Bitmap thumbnail;
    public static final ArrayList cacheList;
    public static final ArrayList historyList;
    public static String statusText;

    static {
        new ArrayList();
        new HashMap();
        new HashMap();
        // Both lists are final, so their references never change and every screen reads and
        // mutates the same instances.
        cacheList = new ArrayList();
        historyList = new ArrayList();
        statusText = "";
    }
}
