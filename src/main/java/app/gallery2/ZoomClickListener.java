/*
 * Handles the zoom screen's buttons. Id 0 renders the zoom layer to a bitmap, scales it to a size
 * read from the current effect's infor.txt, stores it as the only entry of AppState.historyList
 * and finishes with RESULT_OK. Id 1 finishes without a result, and any other id mirrors the image.
 */
package app.gallery2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.templates.echo_body.ZoomBody_ECHO_Activity;

import app.files.AppHelpers;
import app.listeners.AppState;
import app.storage2.AppUtils;

public final class ZoomClickListener implements View.OnClickListener {

    public final ZoomBody_ECHO_Activity zoomActivity;
    public final int actionId;

    public ZoomClickListener(ZoomBody_ECHO_Activity activity, int i) {
        this.actionId = i;
        this.zoomActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                int height = c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                int width = c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                // If either read value is 0, both fall back to 640, giving a 640 by 640 output.
                if(height ==0||width ==0){
                    height = 640;
                    width = 640;
                }
                Bitmap image = AppHelpers.renderToBitmap(zoomActivity.zoomLayer);
                Bitmap resize = AppHelpers.scaleBitmap(width, height, image);
                // Clearing first leaves exactly one bitmap in the shared list for the caller to
                // pick up.
                AppState.historyList.clear();
                AppState.historyList.add(resize);
                // -1 is Activity.RESULT_OK; id 1 finishes without setResult, so the caller then
                // gets RESULT_CANCELED.
                zoomActivity.setResult(-1, new Intent());
                zoomActivity.finish();
                return;
            case 1:
                zoomActivity.finish();
                return;
            default:
                // Mirror the overlay horizontally
                zoomActivity.imageZoomRect.setScaleX(zoomActivity.imageZoomRect.getScaleX() * (-1));
                return;
        }
    }
}
