/*
 * One-argument callbacks for slider position updates and for resuming a coroutine, chosen by kind.
 * Kind 1 resumes a CancellableContinuationImpl normally with Unit, whatever Throwable it receives.
 * Every other kind turns a slider fraction into a whole number, shows it in the slider bubble and
 * stores it on the activity.
 */
package app.download2;

import app.gallery.CropActivityRef;
import com.video.fxsuper.PHOTO.photospiral.MainDesignPhotoActivity;
import com.video.fxsuper.addface.CropFaceActivity;

public final class ValueMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public ValueMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0 -> {
                // value is the slider's position fraction; with effectIndex 100, a fraction of
                // 0.437 gives 43.7, which truncates to 43.
                float fraction = ((Float) value).floatValue();
                ToolbarClickListener source = (ToolbarClickListener) target;
                MainDesignPhotoActivity activity = source.activity;
                float f = activity.effectIndex;
                float start = 0;
                String interpolated = String.valueOf((int) (fraction * f + start));
                activity.progressView.setBubbleText(interpolated);
                // The number is parsed back from the string shown in the bubble, so sliderValue
                // always equals the displayed number.
                activity.sliderValue = Integer.parseInt(interpolated);
                return kotlin.Unit.INSTANCE;
            }
            case 1 -> {
                // The Throwable is cast and then ignored, and the continuation always resumes
                // normally with Unit.
                Throwable failure = (Throwable) value;
                kotlinx.coroutines.CancellableContinuationImpl callback = (kotlinx.coroutines.CancellableContinuationImpl) target;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                callback.resumeWith(unit);
                return unit;
            }
            case 2, 3 -> {
                float fraction2 = ((Float) value).floatValue();
                CropActivityRef source2 = (CropActivityRef) target;
                CropFaceActivity activity2 = source2.activity;
                // spareWidth is the range and spareHeight receives the result, which ThunkAction
                // later passes to CropApplyTask. For example, a range of 200 and a fraction of
                // 0.25 give 50.
                float range = activity2.spareWidth;
                float start2 = 0;
                String interpolated2 = String.valueOf((int) (fraction2 * range + start2));
                activity2.helper.setBubbleText(interpolated2);
                activity2.spareHeight = Integer.parseInt(interpolated2);
                return kotlin.Unit.INSTANCE;
            }
            // This is the same mapping as kinds 2 and 3, applied to every kind above 3.
            default -> {
                float fraction3 = ((Float) value).floatValue();
                CropActivityRef source3 = (CropActivityRef) target;
                CropFaceActivity activity3 = source3.activity;
                float range3 = activity3.spareWidth;
                float start3 = 0;
                String interpolated3 = String.valueOf((int) (fraction3 * range3 + start3));
                activity3.helper.setBubbleText(interpolated3);
                activity3.spareHeight = Integer.parseInt(interpolated3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
