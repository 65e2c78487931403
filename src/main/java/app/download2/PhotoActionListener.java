/*
 * Handles the buttons of the photo result screen, with each listener instance bound to a
 * SaveAndShowActivity and one action. The share actions build an ACTION_SEND intent for a PNG
 * whose stream is a FileProvider content URI made from activity.link. The fixed-package share
 * first asks PackageManager whether that package is installed. The confirmation path builds its
 * dialog in code, sized from SaveAndShowActivity.screenWidth, and its two halves hand their
 * touches to HighlightTouchListener and CancelTouchListener.
 */
package app.download2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.gallery.CancelTouchListener;
import com.video.fxsuper.PHOTO.photospiral.SaveAndShowActivity;
import com.video.fxsuper.R;
import views.ViewFactory;
import app.config.AdConfig;
import imaging.ImageLoader;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Click handler for the save-and-show screen; each instance performs the one action picked by
 * kind. Every action is refused with a toast while AdConfig.isCreating is set, so nothing is
 * finished, shared or deleted mid-render.
 */
public final class PhotoActionListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int kind;
    /**
     * Screen the listener acts on; it supplies link and serves as the Context for toasts, intents,
     * dialogs and views.
     */
    public final SaveAndShowActivity activity;

    /**
     * kind values: 0 finishes the screen, 1 and 3 share the saved photo through a chooser, 2
     * shares it to one fixed package, any other value opens the delete confirmation dialog.
     * link must hold a file path before a share runs.
     */
    public PhotoActionListener(SaveAndShowActivity activity, int i) {
        this.kind = i;

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final int kind = this.kind;
        SaveAndShowActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Read on every click, not at construction, so the same listener refuses while the
                // flag is set and works once it clears.
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    activity.finish();
                    break;
                }

            case 1:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // Any exception while building the stream extra or starting the chooser is
                    // logged and reported to the user with a toast.
                    try {
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("image/png");
                        intent2.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        intent2.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        // getUriForFile throws IllegalArgumentException when the path lies outside
                        // the roots configured for the authority named by
                        // R.string.file_provider_authority, and a null link throws in new File;
                        // both land in the catch below.
                        intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), new File(activity.link)));
                        // Wrapping in a chooser lets the user pick the receiving app; the file
                        // travels only as the stream extra.
                        activity.startActivity(Intent.createChooser(intent2, "Share via"));
                        break;
                    } catch (Exception e2) {
                        Log.d("xxx", "Share failed", e2);
                        Toast.makeText(activity, "Unable to share photo", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            case 2:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // getPackageInfo throws NameNotFoundException when the package is absent. The
                    // catch turns that into a warning dialog and leaves the switch, so the share
                    // below runs only for an installed package. Flag 1 only widens the returned
                    // info, which is discarded.
                    PackageManager packageManager = activity.getPackageManager();
                    try {
                        packageManager.getPackageInfo("com.instagram.android", 1);
                    } catch (Exception e) {
                        AlertDialog.Builder onCreateDialog = new AlertDialog.Builder(activity);
                        onCreateDialog.setTitle("Warning");
                        onCreateDialog.setMessage("Instagram App not found");
                        // Kind 0 falls to DismissClickListener's default branch, so OK closes the
                        // warning.
                        onCreateDialog.setPositiveButton("OK", new DismissClickListener(0));
                        onCreateDialog.show();
                        break;
                    }
                    // Unlike kinds 1 and 3, this share sits outside any try, so an exception from
                    // getUriForFile or startActivity propagates out of onClick.
                    String str2 = activity.link;
                    Intent intent3 = new Intent("android.intent.action.SEND");
                    intent3.setType("image/png");
                    intent3.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                    intent3.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                    intent3.setPackage("com.instagram.android");
                    intent3.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), new File(str2)));
                    // setPackage limits resolution to that one app, so the chooser can offer only
                    // it.
                    activity.startActivity(Intent.createChooser(intent3, "Share via"));
                    break;
                }

            // Same steps as kind 1, with the same catch.
            case 3:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    try {
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("image/png");
                        intent2.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        intent2.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), new File(activity.link)));
                        activity.startActivity(Intent.createChooser(intent2, "Share via"));
                        break;
                    } catch (Exception e2) {
                        Log.d("xxx", "Share failed", e2);
                        Toast.makeText(activity, "Unable to share photo", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            default:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    Dialog dialog = new Dialog(activity);
                    // 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView,
                    // or the request throws.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.custom_show_music);
                    Window window = dialog.getWindow();
                    double d2 = SaveAndShowActivity.screenWidth;
                    // The dialog is 90% of the screen width by a third of that; a screenWidth of
                    // 1080 gives 972 by 324 pixels.
                    window.setLayout((int) (d2 * 0.9d), (int) (d2 * 0.9d / 3.0d));
                    double d3 = SaveAndShowActivity.screenWidth;
                    double d4 = d3 * 0.9d;
                    int i2 = (int) d4;
                    // The same sizes are recomputed as ints for the child layouts; with 1080 these
                    // are i2 972 and i3 324.
                    int i3 = (int) (d4 / 3.0d);
                    FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.layout_root_dialog);
                    new FrameLayout.LayoutParams(i2, i3);
                    frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    FrameLayout frameLayout2 = new FrameLayout(activity);
                    // Top strip, full width and a fifth of the height: 64 pixels for an i3 of 324.
                    // Gravity 48 is Gravity.TOP.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i2, (int) (i3 * 0.2d));
                    layoutParams.gravity = 48;
                    frameLayout2.setLayoutParams(layoutParams);
                    frameLayout2.setBackgroundColor(Color.parseColor("#ece8ed"));
                    frameLayout.addView(frameLayout2);
                    TextView textView = new TextView(activity);
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
                    // 49 is TOP with CENTER_HORIZONTAL, so the question sits centred over the
                    // strip.
                    layoutParams2.gravity = 49;
                    textView.setLayoutParams(layoutParams2);
                    textView.setText("Are you sure delete this photo?");
                    textView.setTextColor(Color.parseColor("#484747"));
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 15dp.
                    textView.setTextSize(1, 15.0f);
                    frameLayout.addView(textView);
                    FrameLayout frameLayout3 = new FrameLayout(activity);
                    // Left half of the bottom, the cancel button; 83 is BOTTOM with LEFT, giving
                    // 486 by 129 for the sizes above.
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(i2 / 2, (int) (i3 * 0.4d));
                    layoutParams3.gravity = 83;
                    frameLayout3.setLayoutParams(layoutParams3);
                    frameLayout.addView(frameLayout3);
                    double d5 = i3 * 0.23d;
                    // The icon side is 23% of the dialog height: 324 gives 74.52, truncated to 74.
                    // Both icons use this size.
                    int i4 = (int) d5;
                    ImageView create = ViewFactory.create(activity, i4, i4);
                    create.setBackgroundResource(R.drawable.icon_cancel);
                    frameLayout3.addView(create);
                    // Kind 0 reaches HighlightTouchListener's default case, so a release on this
                    // half only closes the dialog.
                    frameLayout3.setOnTouchListener(new HighlightTouchListener(frameLayout3, dialog, 0));
                    FrameLayout frameLayout4 = new FrameLayout(activity);
                    FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(i2 / 2, (int) (i3 * 0.4d));
                    // 85 is BOTTOM with RIGHT, so the confirm half mirrors the cancel half.
                    layoutParams4.gravity = 85;
                    frameLayout4.setLayoutParams(layoutParams4);
                    frameLayout.addView(frameLayout4);
                    int i5 = (int) d5;
                    ImageView create2 = ViewFactory.create(activity, i5, i5);
                    RequestOptions requestOptions2 = new RequestOptions();
                    requestOptions2.fitCenter();
                    requestOptions2.priority(com.bumptech.glide.Priority.HIGH);
                    // The icon comes from the APK assets through Glide, bound to the application
                    // context and fit-centred at high priority.
                    ImageLoader.load("file:///android_asset/icon/icon_ok2.png", com.bumptech.glide.Glide.with(activity.getApplicationContext()), requestOptions2, create2);
                    frameLayout4.addView(create2);
                    // Unlike the cancel half, this one hands its touches to CancelTouchListener
                    // with kind 2 and also passes it the activity.
                    frameLayout4.setOnTouchListener(new CancelTouchListener(activity, frameLayout4, dialog, 2));
                    dialog.show();
                    break;
                }
        }
    }
}
