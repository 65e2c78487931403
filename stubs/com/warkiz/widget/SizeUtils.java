// Stand-in for IndicatorSeekBar's SizeUtils (com.github.warkiz.widget:indicatorseekbar, served by no registry):
// dp and sp to pixels by the context's display metrics.
package com.warkiz.widget;

import android.content.Context;

public class SizeUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
