package dialogs;

import android.app.Activity;
import android.app.ProgressDialog;

import app.storage2.AppUtils;

/**
 * The one busy dialog of the app ("Creating..", "Loading.."): the create methods build it for an
 * activity (the caller shows it) and remember it, so any screen or listener can dismiss it later.
 */
public final class ProgressDialogs {
    public static ProgressDialog dialog;

    private ProgressDialogs() {
    }

    public static ProgressDialog create(Activity activity, String message) {
        dismiss();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(message);
        progress.setCancelable(false);
        dialog = progress;
        return progress;
    }

    public static ProgressDialog build(Activity activity, String message) {
        return create(activity, message);
    }

    public static ProgressDialog createDialog(Activity activity, String message) {
        return create(activity, message);
    }

    public static ProgressDialog createWaitDialog(Activity activity, String message) {
        return create(activity, message);
    }

    public static ProgressDialog showWaitDialog(Activity activity, String message) {
        return create(activity, message);
    }

    public static ProgressDialog showProgressDialog(Activity activity, String message) {
        return create(activity, message);
    }

    /** Dismisses the dialog if it is showing; a window already gone is ignored. */
    public static void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public static void dismissAll() {
        dismiss();
        clearDialog();
    }

    public static void dismissDialog() {
        dismiss();
    }

    public static void clearDialog() {
        dialog = null;
    }

    /** Releases the encoder of the cancelled save. */
    public static void cleanupOutput() {
        AppUtils.releaseEncoder();
    }
}
