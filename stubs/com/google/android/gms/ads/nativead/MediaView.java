/* Stand-in for the Google Mobile Ads SDK's native-ad MediaView. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Media area of a native ad: stays empty. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
