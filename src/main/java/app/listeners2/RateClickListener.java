/*
 * Handles taps on a rating dialog. Every mode first closes the Dialog held in holder.primary, if
 * there is one and the activity is not finishing. Mode 0 stops there. Every other mode also
 * records rate=true in the preferences named after the package and opens the app's store page
 * through an ACTION_VIEW intent. The context for both steps is holder.secondary, which must be a
 * SaveActivityMediaEncoder_KEEP_BG.
 */
package app.listeners2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;

import app.dialogs.ProcessHelper;

public final class RateClickListener implements View.OnClickListener {

    /**
     * 0 only dismisses; any other value also rates. Modes 1 to 4 and default run identical code.
     */
    public final int mode;
    /**
     * Holds the dialog as primary and the save screen as secondary; both are cast where they are
     * used.
     */
    public final ProcessHelper holder;
    /**
     * Used only to check isFinishing before dismissing; the rating steps use holder.secondary
     * instead.
     */
    public final Activity activity;

    public RateClickListener(ProcessHelper aVar, Activity activity, int i) {
        this.mode = i;
        this.holder = aVar;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // A null primary or a finishing activity leaves the dialog as it is; any exception
                // from the cast or from dismiss is swallowed.
                if (this.holder.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.holder.primary).dismiss();
                        }
                    } catch (Exception unused) {
                    }
                }
                return;
            case 1:
                // The dismiss runs in its own try before the rating steps, so the dialog closes
                // even when the store launch fails.
                if (this.holder.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.holder.primary).dismiss();
                        }
                    } catch (Exception unused2) {
                    }
                }
                // The cast and all later steps share one try, so if secondary is not the save
                // screen, a ClassCastException stops both the preference write and the store
                // launch.
                try {
                    Context context = (SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary;
                    // Mode 0 is Context.MODE_PRIVATE; the file name is the package name, so the
                    // flag lands in that one preference file.
                    SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
                    edit.putBoolean("rate", true);
                    // apply writes in the background; because the flag is stored before the store
                    // launch, it stays true even if no app can open the link.
                    edit.apply();
                    // The id query value is the running app's own package name.
                    String str = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).getPackageName();
                    // android.intent.action.VIEW is Intent.ACTION_VIEW; if no activity handles it,
                    // startActivity throws and the catch ends the click quietly.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).startActivity(intent);
                } catch (Exception unused3) {
                }
                return;
            // Same steps as mode 1.
            case 2:
                if (this.holder.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.holder.primary).dismiss();
                        }
                    } catch (Exception unused10) {
                    }
                }
                try {
                    Context context5 = (SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary;
                    SharedPreferences.Editor edit5 = context5.getSharedPreferences(context5.getPackageName(), 0).edit();
                    edit5.putBoolean("rate", true);
                    edit5.apply();
                    String str5 = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).getPackageName();
                    Intent intent5 = new Intent("android.intent.action.VIEW");
                    intent5.setData(Uri.parse(str5));
                    ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).startActivity(intent5);
                } catch (Exception unused11) {
                }
                return;
            // Same steps as mode 1.
            case 3:
                if (this.holder.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.holder.primary).dismiss();
                        }
                    } catch (Exception unused4) {
                    }
                }
                try {
                    Context context2 = (SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary;
                    SharedPreferences.Editor edit2 = context2.getSharedPreferences(context2.getPackageName(), 0).edit();
                    edit2.putBoolean("rate", true);
                    edit2.apply();
                    String str2 = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).getPackageName();
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(str2));
                    ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).startActivity(intent2);
                } catch (Exception unused5) {
                }
                return;
            // Same steps as mode 1.
            case 4:
                if (this.holder.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.holder.primary).dismiss();
                        }
                    } catch (Exception unused6) {
                    }
                }
                try {
                    Context context3 = (SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary;
                    SharedPreferences.Editor edit3 = context3.getSharedPreferences(context3.getPackageName(), 0).edit();
                    edit3.putBoolean("rate", true);
                    edit3.apply();
                    String str3 = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).getPackageName();
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse(str3));
                    ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).startActivity(intent3);
                } catch (Exception unused7) {
                }
                return;
            // Every mode above 4, and any negative one, also takes these same steps.
            default:
                if (this.holder.primary != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.holder.primary).dismiss();
                        }
                    } catch (Exception unused8) {
                    }
                }
                try {
                    Context context4 = (SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary;
                    SharedPreferences.Editor edit4 = context4.getSharedPreferences(context4.getPackageName(), 0).edit();
                    edit4.putBoolean("rate", true);
                    edit4.apply();
                    String str4 = "https://play.google.com/store/apps/details?id=" + ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).getPackageName();
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.setData(Uri.parse(str4));
                    ((SaveActivityMediaEncoder_KEEP_BG) this.holder.secondary).startActivity(intent4);
                } catch (Exception unused9) {
                }
                return;
        }

    }
}
