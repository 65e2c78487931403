/*
 * Handles a tap on one photo slot of the multi-body editor by storing the zero-based index in the
 * editor's pendingIndex, then making two helper calls with the one-based slot number and the
 * effect folder's infor.txt path.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.view.View;

import app.storage2.AppUtils;

import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.MainActivity_MULTI_BODY;
import com.yalantis.ucrop.UCrop;

/** Per-slot click handler: records the slot index and queries the effect's info file for it. */
public final class CropSlotClickListener implements View.OnClickListener {
    private final MainActivity_MULTI_BODY body;
    private final int index;

    public CropSlotClickListener(MainActivity_MULTI_BODY mainActivityMultiBody, int index) {
        this.body = mainActivityMultiBody;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        MainActivity_MULTI_BODY body = this.body;
        body.pendingIndex = index;
        // The helpers take a one-based slot number, so the slot at index 2 passes 3.
        c5_2.n(index + 1, AppUtils.getSourceEffectPath(body.sourceLink) + "/infor.txt");
        c5_2.o(index + 1, AppUtils.getSourceEffectPath(body.sourceLink) + "/infor.txt");
        new UCrop.Options().setCompressionFormat(Bitmap.CompressFormat.PNG);
    }
}
