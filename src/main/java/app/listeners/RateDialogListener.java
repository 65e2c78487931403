/*
 * Handles the buttons of a rating dialog, with the dialog and the encoder activity held in a
 * ProcessHelper. Kind 0 only closes the dialog. Kinds 1 to 4 and every other value run the same
 * steps: close the dialog, store a "rate" flag of true in the preferences file named after the
 * package, and open the app's store page. That page opens through an ACTION_VIEW intent started
 * from the encoder activity. holder.primary must be a Dialog and holder.secondary a
 * SaveActivityMediaEncoder, since both are cast without checks.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.dialogs.ProcessHelper;

import com.video.fxsuper.templates.SaveActivityMediaEncoder;

public final class RateDialogListener implements View.OnClickListener {
	public final int kind;
	public final ProcessHelper holder;
	public final Activity activity;

	public RateDialogListener(ProcessHelper holder, Activity activity, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				// only closes the dialog
				if ((Dialog) holder.primary != null) {
					try {
						if (!activity.isFinishing()) {
							((Dialog) holder.primary).dismiss();
						}
					} catch (Exception e) {
					}
				}
				return;
			case 1:
				// The preference write and store launch below run even when the dismiss is skipped
				// or fails.
				if ((Dialog) holder.primary != null) {
					try {
						if (!activity.isFinishing()) {
							((Dialog) holder.primary).dismiss();
						}
					} catch (Exception e3) {
					}
				}
				try {
					// The preferences file is named by the package and opened in private mode (0).
					// apply updates memory at once and writes to disk later.
					SharedPreferences.Editor editor2 = ((SaveActivityMediaEncoder) holder.secondary).getSharedPreferences(
							((SaveActivityMediaEncoder) holder.secondary).getPackageName(),
							0).edit();
					editor2.putBoolean("rate", true);
					editor2.apply();
					String packageName2 = ((SaveActivityMediaEncoder) holder.secondary).getPackageName();
					Intent intent2 = new Intent(Intent.ACTION_VIEW);
					// The package name is appended as the id query value of the store URL.
					intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName2));
					((SaveActivityMediaEncoder) holder.secondary).startActivity(intent2);
					return;
				} catch (Exception e22) {
					return;
				}
			// Kind 2 runs exactly the same steps as kind 1.
			case 2:
				if ((Dialog) holder.primary != null) {
					try {
						if (!activity.isFinishing()) {
							((Dialog) holder.primary).dismiss();
						}
					} catch (Exception e4) {
					}
				}
				try {
					SharedPreferences.Editor editor3 = ((SaveActivityMediaEncoder) holder.secondary).getSharedPreferences(
							((SaveActivityMediaEncoder) holder.secondary).getPackageName(),
							0).edit();
					editor3.putBoolean("rate", true);
					editor3.apply();
					String packageName3 = ((SaveActivityMediaEncoder) holder.secondary).getPackageName();
					Intent intent3 = new Intent(Intent.ACTION_VIEW);
					intent3.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName3));
					((SaveActivityMediaEncoder) holder.secondary).startActivity(intent3);
					return;
				} catch (Exception e23) {
					return;
				}
			// Kind 3 runs the same steps as well.
			case 3:
				if ((Dialog) holder.primary != null) {
					try {
						if (!activity.isFinishing()) {
							((Dialog) holder.primary).dismiss();
						}
					} catch (Exception e5) {
					}
				}
				try {
					SharedPreferences.Editor editor4 = ((SaveActivityMediaEncoder) holder.secondary).getSharedPreferences(
							((SaveActivityMediaEncoder) holder.secondary).getPackageName(),
							0).edit();
					editor4.putBoolean("rate", true);
					editor4.apply();
					String packageName4 = ((SaveActivityMediaEncoder) holder.secondary).getPackageName();
					Intent intent4 = new Intent(Intent.ACTION_VIEW);
					intent4.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName4));
					((SaveActivityMediaEncoder) holder.secondary).startActivity(intent4);
					return;
				} catch (Exception e24) {
					return;
				}
			// Kind 4 does too.
			case 4:
				if ((Dialog) holder.primary != null) {
					try {
						if (!activity.isFinishing()) {
							((Dialog) holder.primary).dismiss();
						}
					} catch (Exception e6) {
					}
				}
				try {
					SharedPreferences.Editor editor5 = ((SaveActivityMediaEncoder) holder.secondary).getSharedPreferences(
							((SaveActivityMediaEncoder) holder.secondary).getPackageName(),
							0).edit();
					editor5.putBoolean("rate", true);
					editor5.apply();
					String packageName5 = ((SaveActivityMediaEncoder) holder.secondary).getPackageName();
					Intent intent5 = new Intent(Intent.ACTION_VIEW);
					intent5.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName5));
					((SaveActivityMediaEncoder) holder.secondary).startActivity(intent5);
					return;
				} catch (Exception e25) {
					return;
				}
			// Any unlisted kind, negatives included, also saves the flag and opens the store page.
			default:
				if ((Dialog) holder.primary != null) {
					try {
						if (!activity.isFinishing()) {
							((Dialog) holder.primary).dismiss();
						}
					} catch (Exception e7) {
					}
				}
				try {
					SharedPreferences.Editor editor6 = ((SaveActivityMediaEncoder) holder.secondary).getSharedPreferences(
							((SaveActivityMediaEncoder) holder.secondary).getPackageName(),
							0).edit();
					editor6.putBoolean("rate", true);
					editor6.apply();
					String packageName6 = ((SaveActivityMediaEncoder) holder.secondary).getPackageName();
					Intent intent6 = new Intent(Intent.ACTION_VIEW);
					intent6.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName6));
					((SaveActivityMediaEncoder) holder.secondary).startActivity(intent6);
					return;
				} catch (Exception e26) {
					return;
				}
		}
	}
}
