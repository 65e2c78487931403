/*
 * Handles the preview screen's buttons with one listener class, where the action code given to the
 * constructor picks the behaviour for the held PreviewVideoActivity. Actions 0 and 2 open
 * SaveActivityMediaEncoder with the preview's video path and encode set to true, then finish the
 * preview. Action 1 and any other value clear the preview's isPlaying flag, delete the temporary
 * video directory and finish.
 */
package app.renratia;

import android.content.Intent;
import android.view.View;

import app.files.AppHelpers;
import app.storage2.AppUtils;

import com.video.fxsuper.FxMagic.PreviewVideoActivity;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;

import java.io.File;

public final class ButtonClickListener implements View.OnClickListener {

    public final PreviewVideoActivity activity;
    public final int action;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PreviewVideoActivity previewVideoActivity = this.activity;
                Intent intent = new Intent(previewVideoActivity, SaveActivityMediaEncoder.class);
                // The save screen receives the path under KEY_LINK_VIDEO, and the preview is
                // finished right after starting it so it does not stay on the back stack.
                intent.putExtra("KEY_LINK_VIDEO", previewVideoActivity.videoPath);
                intent.putExtra("encode", true);
                previewVideoActivity.startActivity(intent);
                previewVideoActivity.finish();
                return;
            case 1:
                PreviewVideoActivity previewVideoActivity2 = this.activity;
                previewVideoActivity2.isPlaying = false;
                // The recorder writes its out*.mp4 segment files under this temp directory, so
                // leaving this way discards them.
                AppHelpers.deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
                previewVideoActivity2.finish();
                return;
            case 2:
                PreviewVideoActivity previewVideoActivity3 = this.activity;
                Intent intent2 = new Intent(previewVideoActivity3, SaveActivityMediaEncoder.class);
                intent2.putExtra("KEY_LINK_VIDEO", previewVideoActivity3.videoPath);
                intent2.putExtra("encode", true);
                previewVideoActivity3.startActivity(intent2);
                previewVideoActivity3.finish();
                return;
            default:
                PreviewVideoActivity previewVideoActivity4 = this.activity;
                previewVideoActivity4.isPlaying = false;
                AppHelpers.deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
                previewVideoActivity4.finish();
                return;
        }
    }

    public ButtonClickListener(PreviewVideoActivity previewVideoActivity, int i) {
        this.action = i;
        this.activity = previewVideoActivity;
    }
}
