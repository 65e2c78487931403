/*
 * Adjusts the preview TextureView when the player reports a video size.
 */
package app.renratia;

import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.video.fxsuper.FxMagic.PreviewVideoActivity;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final PreviewVideoActivity activity;

    public VideoSizeListener(PreviewVideoActivity previewVideoActivity) {
        this.activity = previewVideoActivity;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        Log.d("size_zzz", width + ":" + height);
        PreviewVideoActivity previewVideoActivity = this.activity;
        // Portrait video (width < height) only rotates the view 90 degrees and returns without
        // changing the layout.
        if (width < height) {
            previewVideoActivity.textureView.setRotation(90.0f);
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        previewVideoActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        // Landscape gets layout params sized from the activity's videoHeight as width and
        // videoWidth as height; the display metrics read above are used only for the log.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(previewVideoActivity.videoHeight, previewVideoActivity.videoWidth);
        layoutParams.gravity = 17;
        Log.d("size_zzz_metrics", widthPixels + ":" + heightPixels);
        previewVideoActivity.textureView.setLayoutParams(layoutParams);
    }
}
