/*
 * Dismisses the shared progress dialog, as EncoderCallback does through runOnUiThread, using kind
 * 0 after each session and kind 3 after a cancel. Kind 2 does nothing; every other kind, unknown
 * ones included, calls ProgressDialogs.dismiss and ignores any exception it throws.
 */
package app.gallery;

import dialogs.ProgressDialogs;

public final class UiTask implements Runnable {
    public final int kind;

    public UiTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    ProgressDialogs.dismiss();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    ProgressDialogs.dismiss();
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 2:
                return;
            case 3:
                try {
                    ProgressDialogs.dismiss();
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 4:
                try {
                    ProgressDialogs.dismiss();
                    return;
                } catch (Exception e4) {
                    return;
                }
            default:
                try {
                    ProgressDialogs.dismiss();
                    return;
                } catch (Exception e5) {
                    return;
                }
        }
    }
}
