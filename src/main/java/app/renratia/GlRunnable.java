package app.renratia;

import android.view.View;

import com.video.fxsuper.FxMagic.CameraCaptureActivity;

/**
 * Steps of the camera screen handed to the GL thread (glView.queueEvent) or the UI thread. Kinds
 * 0 and 3 release the renderer's GL objects before the view pauses; kinds 1 and 2 hand the camera
 * preview size to the renderer; kind 4 (UI) makes the screen ready for the next segment; kind 5
 * hands the recording request to the renderer.
 */
public final class GlRunnable implements Runnable {
    public final CameraCaptureActivity activity;
    public final int kind;

    public GlRunnable(CameraCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CameraCaptureActivity activity = this.activity;
        CameraRenderer renderer = activity.renderer;
        switch (this.kind) {
            case 0:
            case 3:
                renderer.release();
                return;
            case 1:
            case 2:
                renderer.frameWidth = activity.cameraPreviewWidth;
                renderer.frameHeight = activity.cameraPreviewHeight;
                renderer.sizeDirty = true;
                return;
            case 4:
                // The next segment's hint replaces the finished one and recording can start again.
                int next = RecordState.segmentIndex + 1;
                if (next < RecordState.pendingSegments.size()) {
                    activity.hint.setText((CharSequence) RecordState.pendingSegments.get(next));
                }
                activity.ic_Hen.setVisibility(View.INVISIBLE);
                activity.previewLayout.setVisibility(View.VISIBLE);
                activity.videoPreview.setEnabled(true);
                return;
            default:
                renderer.setRecording(activity.playVideo);
        }
    }
}
