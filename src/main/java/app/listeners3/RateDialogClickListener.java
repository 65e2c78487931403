/*
 * Handles clicks on a rating prompt. Every path dismisses the prompt's dialog, and every type
 * except 0 also records a rating flag and opens the store details page for this app. clickType,
 * fixed at construction, picks the branch; cases 1 to 4 and the default run identical steps. The
 * holder supplies two fields: state, read as the Dialog to dismiss, and host, read as the save
 * activity used for preferences and for starting the store intent.
 */
package app.listeners3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;

public final class RateDialogClickListener implements View.OnClickListener {
    /**
     * Used only for the isFinishing check before each dismiss; the store page is started from the
     * holder's host instead.
     */
    public final Activity activity;
    public final int clickType;
    /**
     * Both of its fields are cast on each click, so state must hold a Dialog or null and host a
     * SaveActivityMediaEncoder_Transform.
     */
    public final RateDialog holder;

    public RateDialogClickListener(RateDialog rateDialog, Activity activity, int i) {
        this.clickType = i;
        this.holder = rateDialog;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickType;
        RateDialog rateDialog = this.holder;
        Activity activity = this.activity;
        switch (i) {
            // Type 0 only closes the prompt; it writes no flag and opens nothing.
            case 0:
                // This cast sits outside any try, so a non-Dialog state throws from the click. A
                // null state skips the dismiss.
                if (((Dialog) rateDialog.state) != null) {
                    try {
                        // The dismiss is skipped while the activity is finishing, and any
                        // exception from it is swallowed.
                        if (!activity.isFinishing()) {
                            ((Dialog) rateDialog.state).dismiss();
                        }
                    } catch (Exception unused) {
                    }
                }
                return;
            // Types 1 to 4 and the default all dismiss, then set the flag, then open the store
            // page.
            case 1:
                if (((Dialog) rateDialog.state) != null) {
                    try {
                        if (!activity.isFinishing()) {
                            ((Dialog) rateDialog.state).dismiss();
                        }
                    } catch (Exception unused3) {
                    }
                }
                // Any failure in this block ends the click with no message, for example a wrong
                // host type or no app able to handle the view intent.
                try {
                    // The preferences file is named after the package and opened with mode 0
                    // (MODE_PRIVATE); the key rate is set to true.
                    SharedPreferences.Editor edit2 = ((SaveActivityMediaEncoder_Transform) rateDialog.host).getSharedPreferences(((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName(), 0).edit();
                    edit2.putBoolean("rate", true);
                    // apply writes asynchronously. The flag is saved before startActivity, so it
                    // stays true even if the page then fails to open.
                    edit2.apply();
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // The page address is the store details address with this app's package name
                    // as its id parameter.
                    intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName()));
                    ((SaveActivityMediaEncoder_Transform) rateDialog.host).startActivity(intent2);
                    return;
                } catch (Exception unused4) {
                    return;
                }
            // Same steps as case 1.
            case 2:
                if (((Dialog) rateDialog.state) != null) {
                    try {
                        if (!activity.isFinishing()) {
                            ((Dialog) rateDialog.state).dismiss();
                        }
                    } catch (Exception unused5) {
                    }
                }
                try {
                    SharedPreferences.Editor edit3 = ((SaveActivityMediaEncoder_Transform) rateDialog.host).getSharedPreferences(((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName(), 0).edit();
                    edit3.putBoolean("rate", true);
                    edit3.apply();
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName()));
                    ((SaveActivityMediaEncoder_Transform) rateDialog.host).startActivity(intent3);
                    return;
                } catch (Exception unused6) {
                    return;
                }
            // Same steps as case 1.
            case 3:
                if (((Dialog) rateDialog.state) != null) {
                    try {
                        if (!activity.isFinishing()) {
                            ((Dialog) rateDialog.state).dismiss();
                        }
                    } catch (Exception unused7) {
                    }
                }
                try {
                    SharedPreferences.Editor edit4 = ((SaveActivityMediaEncoder_Transform) rateDialog.host).getSharedPreferences(((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName(), 0).edit();
                    edit4.putBoolean("rate", true);
                    edit4.apply();
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName()));
                    ((SaveActivityMediaEncoder_Transform) rateDialog.host).startActivity(intent4);
                    return;
                } catch (Exception unused8) {
                    return;
                }
            // Same steps as case 1.
            case 4:
                if (((Dialog) rateDialog.state) != null) {
                    try {
                        if (!activity.isFinishing()) {
                            ((Dialog) rateDialog.state).dismiss();
                        }
                    } catch (Exception unused9) {
                    }
                }
                try {
                    SharedPreferences.Editor edit5 = ((SaveActivityMediaEncoder_Transform) rateDialog.host).getSharedPreferences(((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName(), 0).edit();
                    edit5.putBoolean("rate", true);
                    edit5.apply();
                    Intent intent5 = new Intent("android.intent.action.VIEW");
                    intent5.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName()));
                    ((SaveActivityMediaEncoder_Transform) rateDialog.host).startActivity(intent5);
                    return;
                } catch (Exception unused10) {
                    return;
                }
            // Same steps as case 1.
            default:
                if (((Dialog) rateDialog.state) != null) {
                    try {
                        if (!activity.isFinishing()) {
                            ((Dialog) rateDialog.state).dismiss();
                        }
                    } catch (Exception unused11) {
                    }
                }
                try {
                    SharedPreferences.Editor edit6 = ((SaveActivityMediaEncoder_Transform) rateDialog.host).getSharedPreferences(((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName(), 0).edit();
                    edit6.putBoolean("rate", true);
                    edit6.apply();
                    Intent intent6 = new Intent("android.intent.action.VIEW");
                    intent6.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_Transform) rateDialog.host).getPackageName()));
                    ((SaveActivityMediaEncoder_Transform) rateDialog.host).startActivity(intent6);
                    return;
                } catch (Exception unused12) {
                    return;
                }
        }
    }
}
