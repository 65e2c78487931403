/*
 * Handles the buttons of a rating dialog held in a ProcessHelper. Its primary slot is used as the
 * Dialog and its secondary slot as the save activity. Every id first dismisses the dialog unless
 * the host activity is finishing. Id 0 stops there. Every other id then records rate=true in the
 * app's private preferences file named after the package, and opens the store details page for
 * this package with an ACTION_VIEW intent.
 */
package app.gallery2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;

import app.dialogs.ProcessHelper;

public final class RateDialogClickListener implements View.OnClickListener {
    /**
     * Only 0 differs; ids 1 to 4 and the default run identical steps, so a change to one must be
     * copied to all five.
     */
    public final int actionId;
    /**
     * primary is cast to Dialog and secondary to SaveActivityMediaEncoder_ECHO at each use, so
     * both must hold those types for the buttons to have any effect.
     */
    public final ProcessHelper dialogHolder;
    /**
     * Used only for the isFinishing check; the preferences write and the store launch go through
     * dialogHolder.secondary instead.
     */
    public final Activity activity;

    public RateDialogClickListener(ProcessHelper holder , Activity activity, int i) {
        this.actionId = i;
        this.dialogHolder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor editor ;
        // This local shares the field's name, which is why the field is reached through
        // this.activity in the checks below.
        Activity activity ;
        switch (actionId) {
            case 0:
                if (((Dialog)this.dialogHolder.primary) != null) {
                    try {
                        // Dismissing is skipped while the host is finishing, and any exception
                        // from dismiss is ignored, so a dialog whose window is already gone cannot
                        // crash the click.
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
                return ;
            case 1:
                if (((Dialog)this.dialogHolder.primary) != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
                try{
                    // If secondary is not the save activity, the ClassCastException lands in the
                    // catch below, and neither the flag nor the store page happens.
                    activity = (SaveActivityMediaEncoder_ECHO) this.dialogHolder.secondary;
                    // Mode 0 is MODE_PRIVATE, and the file name is the package name, so the flag
                    // lives in a per-app preferences file.
                    editor = activity.getSharedPreferences(activity.getPackageName(),0).edit();
                    editor.putBoolean("rate",true);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so readers in this process see the flag even before it is
                    // stored.
                    editor.apply();
                    activity = ( SaveActivityMediaEncoder_ECHO)this.dialogHolder.secondary;
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    // The page address is built from getPackageName, so it follows whatever
                    // package the app runs under.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    // If no app handles the view intent, startActivity throws
                    // ActivityNotFoundException, which the empty catch absorbs after the flag has
                    // already been saved.
                    activity.startActivity(intent);
                } catch (Exception e){

                }
                return;
            case 2:
                if (((Dialog)this.dialogHolder.primary) != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
                try{
                    activity = (SaveActivityMediaEncoder_ECHO) this.dialogHolder.secondary;
                    editor = activity.getSharedPreferences(activity.getPackageName(),0).edit();
                    editor.putBoolean("rate",true);
                    editor.apply();
                    activity = ( SaveActivityMediaEncoder_ECHO)this.dialogHolder.secondary;
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception e){

                }
                return;
            case 3:
                if (((Dialog)this.dialogHolder.primary) != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
                try{
                    // Same steps as id 1, with separate locals.
                    SaveActivityMediaEncoder_ECHO activity4 = (SaveActivityMediaEncoder_ECHO) this.dialogHolder.secondary;
                    SharedPreferences.Editor editor4 = activity4.getSharedPreferences(activity4.getPackageName(),0).edit();
                    editor4.putBoolean("rate",true);
                    editor4.apply();
                    SaveActivityMediaEncoder_ECHO activity42 = ( SaveActivityMediaEncoder_ECHO)this.dialogHolder.secondary;
                    Intent intent4=new Intent(Intent.ACTION_VIEW);
                    intent4.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity42.getPackageName()));
                    activity42.startActivity(intent4);
                } catch (Exception e){

                }
                return;
            case 4:
                if (((Dialog)this.dialogHolder.primary) != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
                try{
                    SaveActivityMediaEncoder_ECHO activity5 = (SaveActivityMediaEncoder_ECHO) this.dialogHolder.secondary;
                    SharedPreferences.Editor editor5 = activity5.getSharedPreferences(activity5.getPackageName(),0).edit();
                    editor5.putBoolean("rate",true);
                    editor5.apply();
                    SaveActivityMediaEncoder_ECHO activity52 = ( SaveActivityMediaEncoder_ECHO)this.dialogHolder.secondary;
                    Intent intent5=new Intent(Intent.ACTION_VIEW);
                    intent5.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity52.getPackageName()));
                    activity52.startActivity(intent5);
                } catch (Exception e){

                }
                return;
            default:
                // The default branch repeats ids 1 to 4, so any id other than 0 leads to the store
                // page.
                if (((Dialog)this.dialogHolder.primary) != null) {
                    try {
                        if (!this.activity.isFinishing()) {
                            ((Dialog) this.dialogHolder.primary).dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
                try{
                    activity = (SaveActivityMediaEncoder_ECHO) this.dialogHolder.secondary;
                    editor = activity.getSharedPreferences(activity.getPackageName(),0).edit();
                    editor.putBoolean("rate",true);
                    editor.apply();
                    activity = ( SaveActivityMediaEncoder_ECHO)this.dialogHolder.secondary;
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception e){

                }
        }
    }
}
