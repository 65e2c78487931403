/* Stand-in for the User Messaging Platform (consent SDK)'s internal at (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import java.util.List;

/** Screen info record: v = width dp, w = height dp, x = density, y = cut-outs. */
public class at {
    public final int kind;
    public Object v;
    public Object w;
    public Object x;
    public List y;

    public at(int kind) {
        this.kind = kind;
    }
}
