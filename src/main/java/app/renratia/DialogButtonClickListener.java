/*
 * Click handler for dialog buttons whose MultiTypeHolder carries the Dialog in primary and the
 * SaveActivityMediaEncoder in secondary. Mode 0 only dismisses the dialog. Every other mode
 * dismisses it, stores the boolean "rate" as true in the activity's preferences, and opens the
 * app's Google Play details page with an ACTION_VIEW intent. Exceptions inside each try block are
 * swallowed, so one failing step does not stop the next.
 */
package app.renratia;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.dialogs.MultiTypeHolder;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;

public final class DialogButtonClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; every value other than 0 takes the rate-and-open path.
     */
    public final int mode;
    public final MultiTypeHolder dialogHolder;

    public DialogButtonClickListener(MultiTypeHolder dialogHolder, int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // primary must be a Dialog or null. This cast is outside the try, so any other
                // type throws ClassCastException from onClick.
                if (((Dialog) dialogHolder.primary) != null) {
                    try {
                        // The dialog is dismissed only while the activity is not finishing. A
                        // ClassCastException from a wrong secondary type is caught here, and the
                        // dialog stays up.
                        if (!((SaveActivityMediaEncoder) dialogHolder.secondary).isFinishing()) {
                            ((Dialog) dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {}
                }
                // Mode 0 leaves preferences untouched and opens nothing.
                break;
            case 1:
                // The same dismiss guard as mode 0 runs first, so the dialog is closed before the
                // store page opens over the activity.
                if (((Dialog) dialogHolder.primary) != null) {
                    try {
                        if (!((SaveActivityMediaEncoder) dialogHolder.secondary).isFinishing()) {
                            ((Dialog) dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {}
                }
                // The flag is written before startActivity, so it is kept even when no app can
                // open the link and the catch below ends the click.
                try {
                    // The preferences are the file named after the package, opened with mode 0
                    // (Context.MODE_PRIVATE). apply queues the write and returns at once.
                    SharedPreferences.Editor edit = ((SaveActivityMediaEncoder) dialogHolder.secondary).getSharedPreferences(((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    edit.apply();
                    // The package name is appended as the id query value, so package a.b gives
                    // id=a.b.
                    String buf = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName();
                    // Any handler of https links may take this intent. When none exists,
                    // startActivity throws, and the catch ends the click silently.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(buf));
                    ((SaveActivityMediaEncoder) dialogHolder.secondary).startActivity(intent);
                } catch (Exception e2) {
                }
                break;
            // Modes 2, 3 and 4 repeat mode 1 step for step.
            case 2:
                if (((Dialog) dialogHolder.primary) != null) {
                    try {
                        if (!((SaveActivityMediaEncoder) dialogHolder.secondary).isFinishing()) {
                            ((Dialog) dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {}
                }
                try {
                    SharedPreferences.Editor edit = ((SaveActivityMediaEncoder) dialogHolder.secondary).getSharedPreferences(((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    edit.apply();
                    String buf = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(buf));
                    ((SaveActivityMediaEncoder) dialogHolder.secondary).startActivity(intent);
                } catch (Exception e2) {
                }
                break;
            case 3:
                if (((Dialog) dialogHolder.primary) != null) {
                    try {
                        if (!((SaveActivityMediaEncoder) dialogHolder.secondary).isFinishing()) {
                            ((Dialog) dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {}
                }
                try {
                    SharedPreferences.Editor edit = ((SaveActivityMediaEncoder) dialogHolder.secondary).getSharedPreferences(((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    edit.apply();
                    String buf = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(buf));
                    ((SaveActivityMediaEncoder) dialogHolder.secondary).startActivity(intent);
                } catch (Exception e2) {
                }
                break;
            case 4:
                if (((Dialog) dialogHolder.primary) != null) {
                    try {
                        if (!((SaveActivityMediaEncoder) dialogHolder.secondary).isFinishing()) {
                            ((Dialog) dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {}
                }
                try {
                    SharedPreferences.Editor edit = ((SaveActivityMediaEncoder) dialogHolder.secondary).getSharedPreferences(((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    edit.apply();
                    String buf = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(buf));
                    ((SaveActivityMediaEncoder) dialogHolder.secondary).startActivity(intent);
                } catch (Exception e2) {
                }
                break;
            // default covers every value outside 0 to 4, including negatives, and also repeats
            // mode 1.
            default:
                if (((Dialog) dialogHolder.primary) != null) {
                    try {
                        if (!((SaveActivityMediaEncoder) dialogHolder.secondary).isFinishing()) {
                            ((Dialog) dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {}
                }
                try {
                    SharedPreferences.Editor edit = ((SaveActivityMediaEncoder) dialogHolder.secondary).getSharedPreferences(((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    edit.apply();
                    String buf = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder) dialogHolder.secondary).getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(buf));
                    ((SaveActivityMediaEncoder) dialogHolder.secondary).startActivity(intent);
                } catch (Exception e2) {
                }
                break;
        }
    }
}
