/*
 * Handles the buttons of the zoom screen. Confirming renders the transformed layer into a bitmap
 * scaled to the effect's first-slot size and hands it back through AppState.historyList. Closing
 * leaves without a result, and any other action mirrors the image.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.files.AppHelpers;
import app.listeners.AppState;
import app.storage2.AppUtils;

import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.ZoomBody_MULTI_BODY_Activity;

public final class ZoomActivityClickListener implements View.OnClickListener {

    private final int action;
    private final ZoomBody_MULTI_BODY_Activity activity;

    public ZoomActivityClickListener(ZoomBody_MULTI_BODY_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Both values come from helper calls with slot 1 and the infor.txt path of the
                // effect chosen by AppState.currentPath.
                int original_infor_w = c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                int original_infor_h = c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                // Fall back to a square frame when the info file gives no size
                if (original_infor_w == 0 || original_infor_h == 0) {
                    // For example, a width of 0 with a height of 480 still gives 640 by 640, since
                    // both are replaced.
                    original_infor_w = 640;
                    original_infor_h = 640;
                }
                Bitmap bitmap = AppHelpers.scaleBitmap(original_infor_h, original_infor_w, AppHelpers.renderToBitmap(activity.fixLayer));
                // Clearing first leaves exactly the new bitmap in historyList for the caller to
                // read after RESULT_OK.
                AppState.historyList.clear();
                AppState.historyList.add(bitmap);
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
                break;
            case 1:
                // Finishing without setResult returns RESULT_CANCELED, so the caller gets no new
                // bitmap.
                activity.finish();
                break;
            default:
                // Negating scaleX mirrors the image horizontally while keeping the zoom: 1.5
                // becomes -1.5, and a second tap restores 1.5.
                activity.imageTransformView.setScaleX(activity.imageTransformView.getScaleX() * -1);
                break;
        }
    }

}
