/* Stand-in for an R8 outline class of the build (string-building helpers that R8 moved out of the
   app's methods into a class under the ads SDK's package): each method does the real work its
   callers need. */
package com.google.android.gms.internal.ads;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.TextView;

import java.util.Collection;

public final class gf1 {
    /** Metrics of the display. */
    public static DisplayMetrics h(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /** sb + s[start, end) + suffix. */
    public static String k(int start, int end, String s, String suffix, StringBuilder sb) {
        sb.append(s.substring(start, end));
        sb.append(suffix);
        return sb.toString();
    }

    /** prefix + value. */
    public static String l(Object value, String prefix) {
        return prefix + value;
    }

    public static String m(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String o(StringBuilder sb, Object a, Object b, Object c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder p(Object a, Object b, Object c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /** Debug log of message + value under the tag. */
    public static void s(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    /** Shows the count of the list followed by the suffix, e.g. "3 Selected". */
    public static void t(Collection<?> list, StringBuilder sb, String suffix, TextView view) {
        sb.append(list.size());
        sb.append(suffix);
        view.setText(sb.toString());
    }
}
