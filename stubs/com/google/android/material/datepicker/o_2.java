// Stand-in for com.google.android.material.appbar.ViewOffsetHelper (package-private in material):
// holds the view and the layout top/left recorded after its last layout.
package com.google.android.material.datepicker;

import android.view.View;

public final class o_2 {
    public final View u;
    public int v;
    public int w;

    public o_2(View view) {
        this.u = view;
    }
}
