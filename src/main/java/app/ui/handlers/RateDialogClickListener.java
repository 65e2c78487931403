/*
 * Handles the buttons of a dialog shown over the save screen. Action 0 only dismisses the dialog.
 * Every other action, unknown ones included, dismisses it, records a boolean "rate" flag in the
 * preferences file named after the package, and opens the app's store page through an ACTION_VIEW
 * intent. The holder supplies both the dialog and the activity used for the preference write and
 * the launch; the separate activity field is used only to check whether the screen is finishing.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.dialogs.ProcessHelper;

import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;

/**
 * Dialog button router for SaveActivityMediaEncoder_MULT_BODY. The holder carries the
 * dialog as {@code primary} and the owning activity as {@code secondary}; each branch dismisses
 * the dialog and (for the rate buttons) launches the Play Store listing.
 */
public final class RateDialogClickListener implements View.OnClickListener {

    /**
     * Zero means dismiss only; one through four and any other value behave the same way.
     */
    private final int action;
    private final ProcessHelper holder;
    private final Activity activity;

    public RateDialogClickListener(ProcessHelper holder, Activity activity, int action) {
        this.action = action;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // A null dialog is skipped, and dismissal is attempted only while the activity is
                // not finishing, because dismissing a dialog whose window is being torn down can
                // throw. Any exception is swallowed so the click never crashes the screen.
                Dialog dialog = (Dialog) holder.primary;
                if (dialog != null) {
                    try {
                        if (!activity.isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                break;
            case 1:
                Dialog dialog1 = (Dialog) holder.primary;
                if (dialog1 != null) {
                    try {
                        if (!activity.isFinishing()) {
                            dialog1.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    // If secondary is not a SaveActivityMediaEncoder_MULT_BODY the cast throws,
                    // the catch below swallows it, and neither the flag nor the store page is
                    // produced.
                    SaveActivityMediaEncoder_MULT_BODY owner = (SaveActivityMediaEncoder_MULT_BODY) holder.secondary;
                    {
                        // The file name is the package name, so code that reads this flag must
                        // open the same file in private mode.
                        SharedPreferences prefs = owner.getSharedPreferences(owner.getPackageName(), Context.MODE_PRIVATE)
                                ;
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("rate", true);

                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so later reads see the flag even before the write
                        // completes.
                        edit.apply();
                    }
                    final String appPackageName = owner.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The flag is stored before the launch, so it stays set even when no app
                    // handles the intent and startActivity throws into the catch.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    owner.startActivity(intent);
                } catch (Exception ex) {
                }
                break;
            case 2:
                Dialog dialog2 = (Dialog) holder.primary;
                if (dialog2 != null) {
                    try {
                        if (!activity.isFinishing()) {
                            dialog2.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    // Same steps as action 1: dismiss, store the flag, then open the listing.
                    SaveActivityMediaEncoder_MULT_BODY owner = (SaveActivityMediaEncoder_MULT_BODY) holder.secondary;
                    {
                        SharedPreferences prefs = owner.getSharedPreferences(owner.getPackageName(), Context.MODE_PRIVATE)
                                ;
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("rate", true);

                        edit.apply();
                    }
                    // The package name comes from the owner activity, so the listing opened is
                    // this app's own.
                    final String appPackageName = owner.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    owner.startActivity(intent);
                } catch (Exception ex) {
                }
                break;
            case 3:
                Dialog dialog3 = (Dialog) holder.primary;
                if (dialog3 != null) {
                    try {
                        if (!activity.isFinishing()) {
                            dialog3.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    SaveActivityMediaEncoder_MULT_BODY owner = (SaveActivityMediaEncoder_MULT_BODY) holder.secondary;
                    {
                        SharedPreferences prefs = owner.getSharedPreferences(owner.getPackageName(), Context.MODE_PRIVATE)
                                ;
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("rate", true);

                        edit.apply();
                    }
                    final String appPackageName = owner.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    owner.startActivity(intent);
                } catch (Exception ex) {
                }
                break;
            case 4:
                // Action 4 repeats the rate flow unchanged.
                Dialog dialog4 = (Dialog) holder.primary;
                if (dialog4 != null) {
                    try {
                        if (!activity.isFinishing()) {
                            dialog4.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    SaveActivityMediaEncoder_MULT_BODY owner = (SaveActivityMediaEncoder_MULT_BODY) holder.secondary;
                    {
                        SharedPreferences prefs = owner.getSharedPreferences(owner.getPackageName(), Context.MODE_PRIVATE)
                                ;
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("rate", true);

                        edit.apply();
                    }
                    final String appPackageName = owner.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    owner.startActivity(intent);
                } catch (Exception ex) {
                }
                break;
            default:
                // Unknown action values fall into this branch and get the full rate flow rather
                // than a plain dismiss.
                Dialog dialog5 = (Dialog) holder.primary;
                if (dialog5 != null) {
                    try {
                        if (!activity.isFinishing()) {
                            dialog5.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    SaveActivityMediaEncoder_MULT_BODY owner = (SaveActivityMediaEncoder_MULT_BODY) holder.secondary;
                    {
                        SharedPreferences prefs = owner.getSharedPreferences(owner.getPackageName(), Context.MODE_PRIVATE)
                                ;
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("rate", true);

                        edit.apply();
                    }
                    final String appPackageName = owner.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    owner.startActivity(intent);
                } catch (Exception ex) {
                }
                break;
        }
    }

}
