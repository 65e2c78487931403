/*
 * Serves the buttons of a rating dialog held in a MultiTypeHolder. The holder's primary is treated
 * as the Dialog and its secondary as the hosting SaveActivityMediaEncoderFace. Mode 0 only closes
 * the dialog. Every other mode closes it, records in the app's SharedPreferences that the user
 * chose to rate, and opens the app's Play Store page with a VIEW intent. Every exception is
 * swallowed, so a click never crashes the screen but may silently do nothing.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;

import app.dialogs.MultiTypeHolder;

public final class RateDialogClickListener implements
        View.OnClickListener {
    /**
     * Consulted only for isFinishing. The preferences and the store launch go through
     * holder.secondary instead.
     */
    public final Activity activity;
    /**
     * Read at click time rather than construction, so its fields may be filled after the listener
     * is created.
     */
    public final MultiTypeHolder holder;
    /**
     * 0 means close only. 1 to 4 and every other value run the identical rate path.
     */
    public final int mode;

    public RateDialogClickListener(final MultiTypeHolder holder, final Activity activity, final int mode) {
        this.mode = mode;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                final MultiTypeHolder e = this.holder;
                // The null check skips the dismiss when no dialog was stored in the holder.
                if (e.primary != null) {
                    try {
                        // The dismiss is skipped while the activity is finishing. Any exception
                        // from the cast or dismiss is ignored.
                        if (!this.activity.isFinishing()) {
                            ((Dialog) e.primary).dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                return;
            }
            // Rate path: the dismiss is attempted first, and the steps below run even if it
            // failed.
            case 1: {
                final MultiTypeHolder e = this.holder;
                if (e.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) e.primary).dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    // If secondary is not a SaveActivityMediaEncoderFace, this cast throws and the
                    // catch absorbs it, so neither the flag nor the store launch happens.
                    final Context context = (SaveActivityMediaEncoderFace) e.secondary;
                    // The preferences file is named after the package name and opened with mode 0,
                    // which is private to the app. Any code that checks the rate flag must read
                    // this same file.
                    final SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    // apply updates the in-memory value at once and writes to disk in the
                    // background. Because it runs before startActivity, the flag stays set even if
                    // the launch then fails.
                    edit.apply();
                    // The package name is appended as the id query value of the store's details
                    // address. A VIEW intent on that address lets the system pick an app that
                    // handles it.
                    final String url = "https://play.google.com/store/apps/details?id="
                            + ((SaveActivityMediaEncoderFace) e.secondary).getPackageName();
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    ((SaveActivityMediaEncoderFace) e.secondary).startActivity(intent);
                } catch (Exception ex) {
                }
                return;
            }
            // Same dismiss, flag write and store launch as case 1.
            case 2: {
                final MultiTypeHolder e = this.holder;
                if (e.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) e.primary).dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    final Context context = (SaveActivityMediaEncoderFace) e.secondary;
                    final SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    edit.apply();
                    final String url = "https://play.google.com/store/apps/details?id="
                            + ((SaveActivityMediaEncoderFace) e.secondary).getPackageName();
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    ((SaveActivityMediaEncoderFace) e.secondary).startActivity(intent);
                } catch (Exception ex) {
                }
                return;
            }
            // Same dismiss, flag write and store launch as case 1.
            case 3: {
                final MultiTypeHolder e = this.holder;
                if (e.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) e.primary).dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    final Context context = (SaveActivityMediaEncoderFace) e.secondary;
                    final SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    edit.apply();
                    final String url = "https://play.google.com/store/apps/details?id="
                            + ((SaveActivityMediaEncoderFace) e.secondary).getPackageName();
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    ((SaveActivityMediaEncoderFace) e.secondary).startActivity(intent);
                } catch (Exception ex) {
                }
                return;
            }
            // Same dismiss, flag write and store launch as case 1.
            case 4: {
                final MultiTypeHolder e = this.holder;
                if (e.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) e.primary).dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    final Context context = (SaveActivityMediaEncoderFace) e.secondary;
                    final SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    edit.apply();
                    final String url = "https://play.google.com/store/apps/details?id="
                            + ((SaveActivityMediaEncoderFace) e.secondary).getPackageName();
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    ((SaveActivityMediaEncoderFace) e.secondary).startActivity(intent);
                } catch (Exception ex) {
                }
                return;
            }
            // Any mode outside 0 to 4 also takes the rate path.
            default: {
                final MultiTypeHolder e = this.holder;
                if (e.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) e.primary).dismiss();
                        }
                    } catch (Exception ex) {
                    }
                }
                try {
                    final Context context = (SaveActivityMediaEncoderFace) e.secondary;
                    final SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    edit.apply();
                    final String url = "https://play.google.com/store/apps/details?id="
                            + ((SaveActivityMediaEncoderFace) e.secondary).getPackageName();
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    ((SaveActivityMediaEncoderFace) e.secondary).startActivity(intent);
                } catch (Exception ex) {
                }
                return;
            }
        }
    }
}
