/*
 * Acts as the completion callback of an FFmpeg session in a chain of commands. Each session
 * advances the chain for one screen, and mode picks which one. On success, position is compared
 * with the command list's size. At or past the end, a ShowMessageRunnable carrying the output path
 * is posted to the UI thread. Otherwise the list and path go back to the activity's run method to
 * continue from position. Cancel and failure are handled per mode, and failure closes the progress
 * dialog and shows an error toast.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.video.fxsuper.FxMagic.PreviewVideoActivity;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.cut_out_body.MainActivityType5;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut;

import app.gallery.UiTask;
import app.ui.ShowMessageRunnable;

import dialogs.ProgressDialogs;

import java.util.ArrayList;

public final class FFmpegCompleteCallback implements FFmpegSessionCompleteCallback {
    public final Activity activity;
    public final int mode;
    public final int position;
    public final ArrayList list;
    public final String path;

    /**
     * mode must match the concrete type of activity: 0 ListMusicActivity, 1 PreviewVideoActivity,
     * 2 MainActivityType5, 4 the templates MainActivity, 5 MainActivity_CutOut_Midle, and any
     * other value, 3 included, MainActivity_CutOut. A mismatch throws ClassCastException when the
     * session completes.
     */
    public FFmpegCompleteCallback(Activity activity, int position, ArrayList list, String path, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
        this.list = list;
        this.path = path;
    }

    @Override
    public final void apply(FFmpegSession session) {
        String path = this.path;
        ArrayList commands = this.list;
        int position = this.position;
        Activity target = this.activity;
        switch (this.mode) {
            case 0:
                ListMusicActivity listMusicActivity = (ListMusicActivity) target;
                int i = ListMusicActivity.screenWidth;
                // UiTask(1) is posted before the return code is read, so it runs after success,
                // cancel and failure alike.
                listMusicActivity.runOnUiThread(new UiTask(1));
                ReturnCode returnCode = session.getReturnCode();
                if (ReturnCode.isSuccess(returnCode)) {
                    // Example: with three commands, a position of 3 ends the chain and shows the
                    // result for path, while 0 to 2 hand the same list back to the activity to
                    // carry on.
                    if (position >= commands.size()) {
                        listMusicActivity.runOnUiThread(new ShowMessageRunnable(12, listMusicActivity, path));
                        return;
                    } else {
                        listMusicActivity.runCommands(position, path, commands);
                        return;
                    }
                }
                // In this mode a cancelled session posts nothing more, so the chain stops quietly
                // without the error toast.
                if (ReturnCode.isCancel(returnCode)) {
                    return;
                }
                failed(listMusicActivity);
                return;
            case 1:
                PreviewVideoActivity previewVideoActivity = (PreviewVideoActivity) target;
                int i2 = PreviewVideoActivity.screenWidth;
                // Mode 1 has no cancel branch, so a cancelled session also reaches failed and
                // shows the error toast.
                if (ReturnCode.isSuccess(session.getReturnCode())) {
                    if (position >= commands.size()) {
                        previewVideoActivity.runOnUiThread(new ShowMessageRunnable(16, previewVideoActivity, path));
                        return;
                    } else {
                        previewVideoActivity.runFfmpegSteps(position, path, commands);
                        return;
                    }
                }
                failed(previewVideoActivity);
                return;
            case 2:
                MainActivityType5 mainActivityType5 = (MainActivityType5) target;
                int i3 = MainActivityType5.screenWidth;
                ReturnCode returnCode2 = session.getReturnCode();
                if (ReturnCode.isSuccess(returnCode2)) {
                    if (position >= commands.size()) {
                        mainActivityType5.runOnUiThread(new ShowMessageRunnable(18, mainActivityType5, path));
                        return;
                    } else {
                        mainActivityType5.runCommandAt(position, path, commands);
                        return;
                    }
                }
                // A cancel posts UiTask(4) here, as in modes 4 and 5, instead of the failure
                // toast.
                if (ReturnCode.isCancel(returnCode2)) {
                    mainActivityType5.runOnUiThread(new UiTask(4));
                    return;
                } else {
                    failed(mainActivityType5);
                    return;
                }
            case 4:
                com.video.fxsuper.templates.MainActivity editor = (com.video.fxsuper.templates.MainActivity) target;
                if (ReturnCode.isSuccess(session.getReturnCode())) {
                    if (position >= commands.size()) {
                        editor.runOnUiThread(new ShowMessageRunnable(20, editor, path));
                    } else {
                        editor.runCommandAt(position, path, commands);
                    }
                } else if (ReturnCode.isCancel(session.getReturnCode())) {
                    editor.runOnUiThread(new UiTask(4));
                } else {
                    failed(editor);
                }
                return;
            case 5:
                com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut_Midle midle = (com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut_Midle) target;
                if (ReturnCode.isSuccess(session.getReturnCode())) {
                    if (position >= commands.size()) {
                        midle.runOnUiThread(new ShowMessageRunnable(21, midle, path));
                    } else {
                        midle.runCommandAt(position, path, commands);
                    }
                } else if (ReturnCode.isCancel(session.getReturnCode())) {
                    midle.runOnUiThread(new UiTask(4));
                } else {
                    failed(midle);
                }
                return;
            // Reached for mode 3 and every value not listed above, so any such mode needs a
            // MainActivity_CutOut.
            default:
                MainActivity_CutOut mainActivity_CutOut = (MainActivity_CutOut) target;
                int i4 = MainActivity_CutOut.screenWidth;
                ReturnCode returnCode3 = session.getReturnCode();
                if (ReturnCode.isSuccess(returnCode3)) {
                    if (position >= commands.size()) {
                        mainActivity_CutOut.runOnUiThread(new ShowMessageRunnable(19, mainActivity_CutOut, path));
                        return;
                    } else {
                        mainActivity_CutOut.executeFrom(position, path, commands);
                        return;
                    }
                }
                // This mode posts UiTask(5) on cancel, unlike the UiTask(4) of modes 2, 4 and 5.
                if (ReturnCode.isCancel(returnCode3)) {
                    mainActivity_CutOut.runOnUiThread(new UiTask(5));
                    return;
                } else {
                    failed(mainActivity_CutOut);
                    return;
                }
        }
    }

    /** A failed step ends the chain: the progress dialog closes and a toast tells of the failure. */
    private static void failed(Activity activity) {
        // Both steps go through runOnUiThread because they touch the dialog and show a toast,
        // while apply may run on a worker thread.
        activity.runOnUiThread(() -> {
            ProgressDialogs.dismiss();
            Toast.makeText(activity, "Error! Please try again", Toast.LENGTH_SHORT).show();
        });
    }
}
