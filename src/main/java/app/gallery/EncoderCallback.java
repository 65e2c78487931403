/*
 * Continues or finishes a chain of FFmpeg commands when one session completes. Each callback
 * carries the index of the next entry in files, plus the output path and name. On success it
 * either starts that entry through the activity or, once index reaches the list size, hands off to
 * a BackgroundTask on the UI thread. Failures show a toast and cancellations end quietly; kind 0
 * serves SaveActivityMediaEncoderFace and any other kind serves SaveActivityMediaEncoder.
 */
package app.gallery;

import android.app.Activity;

import android.widget.Toast;

import dialogs.ProgressDialogs;

import app.emoji.BackgroundTask;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;

import java.util.ArrayList;

public final class EncoderCallback implements FFmpegSessionCompleteCallback {
    public final Activity activity;
    public final ArrayList files;
    /**
     * Position in files of the command to run next; a value equal to or past files.size() means
     * every command has run. Example: with three entries, index 3 ends the chain.
     */
    public final int index;
    public final int kind;
    public final String outputName;
    public final String outputPath;

    public EncoderCallback(Activity activity, int i, ArrayList streams, String path, String name, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = i;
        this.files = streams;
        this.outputPath = path;
        this.outputName = name;
    }

    @Override
    public final void apply(FFmpegSession session) {
        final ReturnCode returnCode;
        switch (this.kind) {
            case 0:
                SaveActivityMediaEncoderFace saveActivityMediaEncoderFace = (SaveActivityMediaEncoderFace) this.activity;
                returnCode = session.getReturnCode();
                // Kind 0 dismisses the progress dialog before looking at the result, so the dialog
                // is gone on success, failure and cancel alike, including between chained
                // commands.
                saveActivityMediaEncoderFace.runOnUiThread(new UiTask(0));
                if (ReturnCode.isSuccess(returnCode)) {
                    if (this.index >= this.files.size()) {
                        saveActivityMediaEncoderFace.runOnUiThread(new BackgroundTask(saveActivityMediaEncoderFace, this.outputPath, this.outputName, 1));
                        return;
                    } else {
                        saveActivityMediaEncoderFace.runEncodeCommand(this.index, this.outputPath, this.outputName, this.files);
                        return;
                    }
                } else if (!ReturnCode.isCancel(returnCode)) {
                    // UI work is posted with runOnUiThread, because this callback is not assumed
                    // to run on the main thread.
                    saveActivityMediaEncoderFace.runOnUiThread(() -> Toast.makeText(saveActivityMediaEncoderFace, "Video can't be saved", Toast.LENGTH_SHORT).show());
                    return;
                } else {
                    return;
                }
            default:
                SaveActivityMediaEncoder saveActivityMediaEncoder = (SaveActivityMediaEncoder) this.activity;
                returnCode = session.getReturnCode();
                // Unlike kind 0, this kind leaves the progress dialog up while the chain
                // continues, and dismisses it only on cancel or failure.
                if (ReturnCode.isSuccess(returnCode)) {
                    if (this.index >= this.files.size()) {
                        saveActivityMediaEncoder.runOnUiThread(new BackgroundTask(saveActivityMediaEncoder, this.outputPath, this.outputName, 7));
                        return;
                    } else {
                        saveActivityMediaEncoder.runCommandsFrom(this.index, this.outputPath, this.outputName, this.files);
                        return;
                    }
                } else if (ReturnCode.isCancel(returnCode)) {
                    saveActivityMediaEncoder.runOnUiThread(new UiTask(3));
                    return;
                } else {
                    saveActivityMediaEncoder.runOnUiThread(() -> {
                        ProgressDialogs.dismiss();
                        Toast.makeText(saveActivityMediaEncoder, "Video can't be saved", Toast.LENGTH_SHORT).show();
                    });
                    return;
                }
        }
    }
}
