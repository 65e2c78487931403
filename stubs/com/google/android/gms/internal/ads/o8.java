/* Stand-in for the Google Mobile Ads SDK's internal o8 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/** Small LRU cache: keeps at most maxSize entries, each for maxAgeMs. */
public class o8 {
    public final int maxSize;
    public final long maxAgeMs;
    private final LinkedHashMap<Object, Object[]> map = new LinkedHashMap<>(16, 0.75f, true);

    public o8(int maxSize, long maxAgeMs) {
        this.maxSize = maxSize;
        this.maxAgeMs = maxAgeMs;
    }

    public synchronized Object b(Object key) {
        Object[] entry = map.get(key);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() - (Long) entry[1] > maxAgeMs) {
            map.remove(key);
            return null;
        }
        return entry[0];
    }

    public synchronized void e(Object key, Object value) {
        map.put(key, new Object[] {value, System.currentTimeMillis()});
        while (map.size() > maxSize) {
            Object eldest = map.keySet().iterator().next();
            map.remove(eldest);
        }
    }
}
