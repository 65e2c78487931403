// Stand-in for BottomSheetBehavior's private insets fields: v/w = bottom/top system inset,
// m = gesture bottom inset, o/p/q = pad bottom/left/right by insets, s/t/u = margin left/right/top
// by insets; I() recomputes the peek height from them.
package com.google.android.material.bottomsheet;

public class BottomSheetInsets {
    public int v;
    public int w;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public int basePeekHeight;
    public int peekHeight;

    public void I() {
        peekHeight = basePeekHeight + Math.max(v, m);
    }
}
