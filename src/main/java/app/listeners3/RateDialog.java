/*
 * Builds and shows a five-star rating prompt in a Dialog, creating every view in code on a
 * FrameLayout taken from the inflated layout. All sizes and offsets are fractions of the host
 * activity's screenWidth, so the card scales with screen width alone. The new Dialog is stored in
 * state. Six click listeners, one for the dismiss text and one per star, are attached last with
 * codes 0 to 5. Exceptions inside the try are caught and dropped.
 */
package app.listeners3;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.files.AppHelpers;
import app.rating.RateSettings;
import com.bumptech.glide.Glide;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;

public final class RateDialog {
    /**
     * Holds a SparseIntArray after the no-argument constructor, or null after the other one.
     * showRateDialog replaces it with the Dialog and then always casts it back to Dialog.
     */
    public Object state;
    /**
     * Holds either RateSettings.DEFAULT or the activity given to the one-argument constructor.
     * showRateDialog casts it to SaveActivityMediaEncoder_Transform before its try block, so the
     * cast is not covered by the method's catch.
     */
    public final Object host;

    /**
     * The activity supplies the context for every view and the finishing checks. Nothing is built
     * if it is already finishing. Every measurement reads screenWidth from host.
     */
    public void showRateDialog(Activity activity) {
        SaveActivityMediaEncoder_Transform table = (SaveActivityMediaEncoder_Transform) this.host;
        try {
            if (!activity.isFinishing()) {
                Dialog dialog = new Dialog(activity);
                this.state = dialog;
                // Feature 1 is Window.FEATURE_NO_TITLE and has to be requested before
                // setContentView. The calls that follow clear the window background so only the
                // rounded card shows, display the dialog, and leave it cancelable at the end.
                dialog.requestWindowFeature(1);
                ((Dialog) this.state).setCancelable(false);
                ((Dialog) this.state).setContentView(R.layout.layout_rate);
                ((Dialog) this.state).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((Dialog) this.state).show();
                ((Dialog) this.state).setCancelable(true);
                // layoutRoot in layout_rate must be a FrameLayout. Children added below draw in
                // add order, with later ones on top.
                FrameLayout parentLayout = (FrameLayout) ((Dialog) this.state).findViewById(R.id.layoutRoot);
                View rateBackground = AppHelpers.createCenteredFrame(activity, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Added first, so it sits beneath every later child. Its 0.80 alpha therefore
                // fades only the white backdrop, not the text or stars.
                parentLayout.addView(rateBackground);
                // Sizes the root card to 0.7W by 0.82W, where W is screenWidth. At W = 1000 this
                // gives 700 by 820.
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                        (int) (table.screenWidth * 0.7),  (int) (table.screenWidth  * 0.82));
                layoutParams1.gravity = Gravity.CENTER; // Center horizontally and vertically
                parentLayout.setLayoutParams(layoutParams1);

                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor("#ffffff"));
                // The corner radius is W/14, roughly 71 at W = 1000.
                shape.setCornerRadius(table.screenWidth / 14);
                rateBackground.setBackground(shape);
                rateBackground.setAlpha(0.80F);

                ImageView logoImage = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                        (int) (table.screenWidth * 0.28),  (int) (table.screenWidth  * 0.28));
                layoutParams3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // Center horizontally
                // The logo is a 0.28W square starting 0.04W from the top, so it covers 0.04W to
                // 0.32W (40 to 320 at W = 1000).
                layoutParams3.topMargin = (int) (table.screenWidth * 0.04);
                logoImage.setLayoutParams(layoutParams3);
                parentLayout.addView(logoImage);

                // This load has its own empty catch and a host finishing check, so a failed logo
                // load leaves a blank ImageView without stopping the rest. Glide is given the
                // application context, so the request is not tied to the activity's lifecycle.
                try{
                    if(!table.isFinishing()) {
                        Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/icon_a.png")).into(logoImage);
                    }
                }catch (Exception e) {}

                TextView textView3 = new TextView(activity);
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams4.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // Center horizontally
                // Each term is truncated to int separately. At W = 1080 this gives 324 + 54 = 378,
                // just below the logo's bottom edge at 0.32W.
                layoutParams4.topMargin = (int) (table.screenWidth * 0.30) + (int) (table.screenWidth * 0.05);
                textView3.setLayoutParams(layoutParams4);
                textView3.setTextAppearance(android.R.style.TextAppearance_Small);
                textView3.setTypeface(textView3.getTypeface(), Typeface.BOLD); // Bold text
                textView3.setTextColor(Color.parseColor("#000000"));
                textView3.setText("Enjoying Magic?");
                parentLayout.addView(textView3);

                TextView textView2 = new TextView(activity);
                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams5.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // Center horizontally
                // The subtitle starts at 0.42W. Its text has an explicit line break, and
                // setGravity centers both lines within the wrapped view.
                layoutParams5.topMargin = (int) (table.screenWidth * 0.30) + (int) (table.screenWidth * 0.12);
                textView2.setLayoutParams(layoutParams5);
                textView2.setGravity(Gravity.CENTER); // Centered gravity
                textView2.setTextAppearance(android.R.style.TextAppearance_Small);
                textView2.setTextColor(Color.parseColor("#000000"));
                textView2.setText("Tap a star to rate it on the \nGoogle play.");
                parentLayout.addView(textView2);

                // Both divider calls share their second and third arguments and differ only in the
                // first, 0.58W and 0.70W. The star row, from top 0.61W to bottom 0.67W, lies
                // between those two values.
                View divider2 = AppHelpers.createTopCenterFrame(activity, (int) (table.screenWidth * 0.58), (int) (table.screenWidth * 0.70), (int) (table.screenWidth * 0.003));
                divider2.setBackgroundColor(Color.parseColor("#55aaff"));
                parentLayout.addView(divider2);
                View divider3 = AppHelpers.createTopCenterFrame(activity, (int) (table.screenWidth * 0.70), (int) (table.screenWidth * 0.70), (int) (table.screenWidth * 0.003));
                divider3.setBackgroundColor(Color.parseColor("#55aaff"));
                parentLayout.addView(divider3);
                TextView button3 = new TextView(activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // Bottom center
                // The dismiss text is pinned to the card's bottom edge, 0.038W up (38 at W =
                // 1000), not measured from the top like the other views.
                layoutParams.bottomMargin = (int) (table.screenWidth * 0.038);
                button3.setLayoutParams(layoutParams);
                button3.setTextAppearance(android.R.style.TextAppearance_Small);
                button3.setTypeface(button3.getTypeface(), Typeface.BOLD); // Bold text
                button3.setTextColor(Color.parseColor("#55aaff"));
                button3.setText("Not Now");
                parentLayout.addView(button3);

                ImageView imageView1 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams1star = new FrameLayout.LayoutParams(
                        (int) (table.screenWidth * 0.06),  (int) (table.screenWidth  * 0.06)); // Set width and height accordingly
                layoutParams1star.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // Center horizontally
                // Every star is a 0.06W square with top margin 0.61W, so all five share one row.
                layoutParams1star.topMargin = (int) (table.screenWidth * 0.61);
                imageView1.setLayoutParams(layoutParams1star);
                parentLayout.addView(imageView1);

                // The star loads check only the activity's finishing state and have no catch of
                // their own. A Glide failure here falls to the outer catch, and because show() has
                // already run, the dialog stays visible with only the views added so far.
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView1);
                }

                ImageView imageView2 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams2star = new FrameLayout.LayoutParams(
                        (int) (table.screenWidth * 0.06),  (int) (table.screenWidth  * 0.06));
                layoutParams2star.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // Center horizontally
                layoutParams2star.topMargin = (int) (table.screenWidth * 0.61);
                // With CENTER_HORIZONTAL, a FrameLayout shifts a child right by its leftMargin, so
                // a negative value moves it left. The offsets step by 0.12W with 0.06W-wide stars,
                // leaving a 0.06W gap between them.
                layoutParams2star.leftMargin = -(int) (table.screenWidth * 0.12);
                imageView2.setLayoutParams(layoutParams2star);
                parentLayout.addView(imageView2);

                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView2);
                }

                ImageView imageView3 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams3star = new FrameLayout.LayoutParams(
                        (int) (table.screenWidth * 0.06),  (int) (table.screenWidth  * 0.06));
                layoutParams3star.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // Center horizontally
                layoutParams3star.topMargin = (int) (table.screenWidth * 0.61);
                layoutParams3star.leftMargin = (int) (table.screenWidth * 0.12);
                imageView3.setLayoutParams(layoutParams3star);
                parentLayout.addView(imageView3);

                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView3);
                }

                ImageView imageView4 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams4star = new FrameLayout.LayoutParams(
                        (int) (table.screenWidth * 0.06),  (int) (table.screenWidth  * 0.06));
                layoutParams4star.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // Center horizontally
                layoutParams4star.topMargin = (int) (table.screenWidth * 0.61);
                layoutParams4star.leftMargin = (int) (table.screenWidth * 0.24);
                imageView4.setLayoutParams(layoutParams4star);
                parentLayout.addView(imageView4);

                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView4);
                }

                ImageView imageView5 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams5star = new FrameLayout.LayoutParams(
                        (int) (table.screenWidth * 0.06),  (int) (table.screenWidth  * 0.06));
                layoutParams5star.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // Center horizontally
                layoutParams5star.topMargin = (int) (table.screenWidth * 0.61);
                layoutParams5star.leftMargin = -(int) (table.screenWidth * 0.24);
                imageView5.setLayoutParams(layoutParams5star);
                parentLayout.addView(imageView5);

                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView5);
                }

                // Each listener code equals the variable's suffix, not the star's left-to-right
                // rank. On screen the order is imageView5, imageView2, imageView1, imageView3,
                // imageView4. Code 0 belongs to "Not Now".
                button3.setOnClickListener(new RateDialogClickListener(this,activity,0));
                imageView1.setOnClickListener(new RateDialogClickListener(this,activity,1));
                imageView2.setOnClickListener(new RateDialogClickListener(this,activity,2));
                imageView3.setOnClickListener(new RateDialogClickListener(this,activity,3));
                imageView4.setOnClickListener(new RateDialogClickListener(this,activity,4));
                imageView5.setOnClickListener(new RateDialogClickListener(this,activity,5));

            }
        }catch (Exception e) {}
    }

    /**
     * Sets state to an empty SparseIntArray and host to RateSettings.DEFAULT. With this host, the
     * cast at the start of showRateDialog does not yield SaveActivityMediaEncoder_Transform.
     */
    public RateDialog() {
        RateSettings defaultRateSettings = RateSettings.DEFAULT;
        this.state = new SparseIntArray();
        this.host = defaultRateSettings;
    }

    /**
     * Leaves state null until showRateDialog assigns the Dialog. This host is what the layout code
     * reads screenWidth and the finishing state from.
     */
    public RateDialog(SaveActivityMediaEncoder_Transform saveActivityMediaEncoder_transform) {
        this.host = saveActivityMediaEncoder_transform;
    }
}
