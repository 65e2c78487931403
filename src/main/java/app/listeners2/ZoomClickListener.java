/*
 * Finishes the zoom screen in one of two ways. Mode 0 calls c5_2.n and c5_2.o with the infor.txt
 * path inside the current effect folder. It then copies offsetX, offsetY and zoomScale into c_2.u,
 * c_2.v and c_2.w and finishes with result -1, which is Activity.RESULT_OK, and an empty intent.
 * Any other mode finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.templates.cut_body_keep_bg.ZoomBodyCutOutActivity_KeepBG;

import app.listeners.AppState;
import app.storage2.AppUtils;

public final class ZoomClickListener implements View.OnClickListener {

    public final int mode;
    public final ZoomBodyCutOutActivity_KeepBG activity;

    public ZoomClickListener(ZoomBodyCutOutActivity_KeepBG zoomBodyCutOutActivity_KeepBG, int i) {
        this.mode = i;
        this.activity = zoomBodyCutOutActivity_KeepBG;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                    c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                    c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");

                ZoomBodyCutOutActivity_KeepBG zoomBodyCutOutActivity_KeepBG = this.activity;
                // Static fields keep these values after this activity is gone, and they are set
                // before finish.
                c_2.u = zoomBodyCutOutActivity_KeepBG.offsetX;
                c_2.v = zoomBodyCutOutActivity_KeepBG.offsetY;
                c_2.w = zoomBodyCutOutActivity_KeepBG.zoomScale;


                zoomBodyCutOutActivity_KeepBG.setResult(-1, new Intent());
                zoomBodyCutOutActivity_KeepBG.finish();
                return;
            default:
                this.activity.finish();
        }
    }
}
