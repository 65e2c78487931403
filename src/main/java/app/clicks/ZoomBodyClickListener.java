/*
 * Serves three button roles on the zoom body screen, picked by the mode. Mode 0 renders the
 * cut-out layer to a bitmap, scales it to a size read from infor.txt, stores it as the one entry
 * of AppState.cacheMap and finishes with a success result; mode 1 closes without a result; any
 * other mode mirrors the cut-out view.
 */
package app.clicks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.templates.cut_out_body.ZoomBodyCutOutActivity;

import app.listeners.AppState;
import app.storage2.AppUtils;
import app.files.AppHelpers;

public final class ZoomBodyClickListener implements View.OnClickListener {
    public final ZoomBodyCutOutActivity activity;

    public final int mode;

    public ZoomBodyClickListener(ZoomBodyCutOutActivity zoomBodyCutOutActivity, int mode1) {
        this.mode = mode1;
        this.activity = zoomBodyCutOutActivity;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Both values come from infor.txt in the current effect folder, read through c5_2.
                int width = c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                int height = c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                // Falls back to 640x640 when the info file gives no size
                if (width == 0 || height == 0) {
                    width = 640;
                    height = 640;
                }
                FrameLayout cutOutLayer =

                        this.activity.cutOutLayer;
                // The layer is drawn as it looks on screen, then resized to the size read above.
                Bitmap bitmap = AppHelpers.scaleBitmap(height, width, AppHelpers.renderToBitmap(cutOutLayer));
                // Cleared first so the rendered bitmap is the only cacheMap entry.
                AppState.cacheMap.clear();
                AppState.cacheMap.add(bitmap);
                // -1 equals Activity.RESULT_OK, telling the caller a new bitmap waits in
                // AppState.cacheMap.
                this.activity.setResult(-1, new Intent());

                this.activity.finish();
                break;
            case 1:
                this.activity.finish();

                break;
            default:
                View cutOutView =

                        this.activity.cutOutView;
                // Negating scaleX mirrors the view horizontally, so a second tap turns 1.0 back
                // into 1.0 and restores it.
                cutOutView.setScaleX(cutOutView.getScaleX() * -1.0f);
                break;
        }
    }
}
