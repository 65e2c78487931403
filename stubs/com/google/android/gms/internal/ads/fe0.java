// Stand-in for the Material bottom sheet's window-insets callback state (merged minified name):
// v = the sheet's insets state, u = whether the gesture inset is applied.
package com.google.android.gms.internal.ads;

import com.google.android.material.bottomsheet.BottomSheetInsets;

public class fe0 {
    public BottomSheetInsets v;
    public boolean u;
}
