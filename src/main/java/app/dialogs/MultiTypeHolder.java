package app.dialogs;

import androidx.room.RoomSQLiteQuery;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.DisplayCutout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w1_2;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.f9_2;
import com.google.android.gms.internal.ads.fe0;
import com.google.android.gms.internal.ads.g9;
import com.google.android.gms.internal.ads.zh;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;
import com.video.fxsuper.R;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;

import f3.d0_2;

import app.gallery.RateDialogClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import l6.i0_2;
import l6.j0_2;
import l6.n0_2;
import l6.s_2;
import l6.v_2;

import m3.a0_2;

import app.net.z_2;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.view.ViewPropertyStore;
import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.work.impl.model.Preference;

import app.renratia.DialogButtonClickListener;

import views.ViewFactory;

/**
 * Implements several callback interfaces at once; each override reads primary and secondary with
 * its own casts, so it only works on an instance built with the matching field layout.
 */
public final class MultiTypeHolder implements com.bumptech.glide.load.data.DataFetcher.DataCallback, f9_2, androidx.appcompat.view.ActionMode.Callback, OnApplyWindowInsetsListener, j0_2, com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks, s8.a_2 {
    /**
     * Layout code fixed at construction, for example 2 for holder records, 7 for locks, 24 for the
     * class registry, 28 for the field list; only toString and the int constructor branch on it.
     */
    public final int kind;
    /**
     * Second slot, final once set; its type depends on the constructor, and some constructors
     * leave it null.
     */
    public final Object secondary;
    /**
     * First slot; it stays mutable because showRateDialog and showRateDialogForActivity replace it
     * with the Dialog they create.
     */
    public Object primary;


    /**
     * Note the argument order: the second argument goes to secondary and the third to primary, the
     * reverse of the four-argument constructor.
     */
    public MultiTypeHolder(int kind, Object secondPart, Object firstPart) {
        this.kind = kind;
        this.secondary = secondPart;
        this.primary = firstPart;
    }


    /**
     * Decodes through ImageDecoder with Glide's header listener, which applies the requested size
     * and options; only an AnimatedImageDrawable is accepted, and any other drawable type ends in
     * an IOException that names it.
     */
    public static a0_2 decodeAnimated(ImageDecoder.Source source, int imageWidth, int imageHeight, com.bumptech.glide.load.Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(imageWidth, imageHeight, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new a0_2(2, (AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    /**
     * For a positive limit the result equals total / limit in integer division, for example total
     * 5 and limit 2: filled goes 1, 2 (chunk 1, reset), 1, 2 (chunk 2, reset), 1, giving 2 with
     * the leftover item not counted. The filled > limit branch and the final extra chunk are only
     * reachable when limit is zero or negative, because otherwise filled stays below limit after
     * each reset.
     */
    public static int countChunks(int total, int limit) {
        int chunks = 0;
        int filled = 0;
        for (int index = 0; index < total; index++) {
            filled++;
            if (filled == limit) {
                chunks++;
                filled = 0;
            } else if (filled > limit) {
                chunks++;
                filled = 1;
            }
        }
        // With limit of at least 1, filled ends between 0 and limit - 1, so filled + 1 never
        // exceeds limit and chunks is returned unchanged.
        return filled + 1 > limit ? chunks + 1 : chunks;
    }

    /**
     * Expects secondary to hold a SaveActivityMediaEncoder; every size and margin is a fraction of
     * SaveActivityMediaEncoder.J, and any exception while building stops the remaining setup
     * without being reported.
     */
    public void showRateDialog() {
        final SaveActivityMediaEncoder saveActivityMediaEncoder = (SaveActivityMediaEncoder) this.secondary;
        try {
            Dialog dialog = new Dialog(saveActivityMediaEncoder);
            // The dialog is kept in primary so the click listeners created at the end, which
            // receive this holder, can reach it.
            this.primary = dialog;
            // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView
            // or the call throws.
            dialog.requestWindowFeature(1);
            ((Dialog) this.primary).setCancelable(false);
            ((Dialog) this.primary).setContentView(R.layout.layout_rate);
            ((Dialog) this.primary).getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Only the show call is skipped for a finishing activity; the views below are still
            // built and attached to the dialog that was never shown.
            if (!saveActivityMediaEncoder.isFinishing()) {
                ((Dialog) this.primary).show();
            }
            ((Dialog) this.primary).setCancelable(true);
            FrameLayout frameLayout = (FrameLayout) ((Dialog) this.primary).findViewById(R.id.layoutRoot);
            View backgroundView = ViewFactory.createView(saveActivityMediaEncoder, 0, 0, -1, -1);
            frameLayout.addView(backgroundView);
            // The root card is sized from J, for example J = 1000 gives 700 by 820 pixels, and
            // gravity 17 centres it in the dialog window.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoder.J * 0.7d), (int) (SaveActivityMediaEncoder.J * 0.82d));
            layoutParams.gravity = 17;
            frameLayout.setLayoutParams(layoutParams);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#ffffff"));
            gradientDrawable.setCornerRadius(SaveActivityMediaEncoder.J / 14);
            backgroundView.setBackground(gradientDrawable);
            backgroundView.setAlpha(0.8f);
            ImageView imageView = new ImageView(saveActivityMediaEncoder);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoder.J * 0.28d), (int) (SaveActivityMediaEncoder.J * 0.28d));
            // Gravity 49 is top plus horizontal centre, so topMargin alone places each child
            // vertically and leftMargin shifts it sideways from the centre line.
            layoutParams2.gravity = 49;
            layoutParams2.topMargin = (int) (SaveActivityMediaEncoder.J * 0.04d);
            imageView.setLayoutParams(layoutParams2);
            frameLayout.addView(imageView);
            try {
                com.bumptech.glide.Glide.with(saveActivityMediaEncoder.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/icon_a.png")).into(imageView);
            } catch (Exception ignored) {
            }
            TextView textView = new TextView(saveActivityMediaEncoder);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
            layoutParams3.gravity = 49;
            // The title sits at 0.3 J plus 0.05 J, just under the 0.28 J icon that starts at 0.04
            // J; with J = 1000 that is 300 + 50 = 350 pixels.
            layoutParams3.topMargin = (int) (SaveActivityMediaEncoder.J * 0.3d) + ((int) (SaveActivityMediaEncoder.J * 0.05d));
            textView.setLayoutParams(layoutParams3);
            textView.setTextAppearance(android.R.style.TextAppearance_Small);
            textView.setTypeface(textView.getTypeface(), 1);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setText("Enjoying POWER FX?");
            frameLayout.addView(textView);
            TextView textView2 = new TextView(saveActivityMediaEncoder);
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-2, -2);
            layoutParams4.gravity = 49;
            layoutParams4.topMargin = (int) (SaveActivityMediaEncoder.J * 0.3d) + ((int) (SaveActivityMediaEncoder.J * 0.12d));
            textView2.setLayoutParams(layoutParams4);
            textView2.setGravity(17);
            textView2.setTextAppearance(android.R.style.TextAppearance_Small);
            textView2.setTextColor(Color.parseColor("#000000"));
            textView2.setText("Tap a star to rate it on the \nGoogle play.");
            frameLayout.addView(textView2);
            // Both divider views come from ViewFactory.createLine with arguments scaled from J and
            // share the same accent colour as the bottom text.
            View upperLine = ViewFactory.createLine(saveActivityMediaEncoder, (int) (SaveActivityMediaEncoder.J * 0.58d), (int) (SaveActivityMediaEncoder.J * 0.7d), (int) (SaveActivityMediaEncoder.J * 0.003d));
            upperLine.setBackgroundColor(Color.parseColor("#55aaff"));
            frameLayout.addView(upperLine);
            View lowerLine = ViewFactory.createLine(saveActivityMediaEncoder, (int) (SaveActivityMediaEncoder.J * 0.7d), (int) (SaveActivityMediaEncoder.J * 0.7d), (int) (SaveActivityMediaEncoder.J * 0.003d));
            lowerLine.setBackgroundColor(Color.parseColor("#55aaff"));
            frameLayout.addView(lowerLine);
            TextView textView3 = new TextView(saveActivityMediaEncoder);
            FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-2, -2);
            layoutParams5.gravity = 81;
            layoutParams5.bottomMargin = (int) (SaveActivityMediaEncoder.J * 0.038d);
            textView3.setLayoutParams(layoutParams5);
            textView3.setTextAppearance(android.R.style.TextAppearance_Small);
            textView3.setTypeface(textView3.getTypeface(), 1);
            textView3.setTextColor(Color.parseColor("#55aaff"));
            textView3.setText("Not Now");
            frameLayout.addView(textView3);
            // Five star images share a 0.06 J size and a 0.61 J top margin; only their leftMargin
            // differs, at 0, -0.12 J, +0.12 J, +0.24 J and -0.24 J.
            final ImageView imageView2 = new ImageView(saveActivityMediaEncoder);
            FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoder.J * 0.06d), (int) (SaveActivityMediaEncoder.J * 0.06d));
            layoutParams6.gravity = 49;
            layoutParams6.topMargin = (int) (SaveActivityMediaEncoder.J * 0.61d);
            imageView2.setLayoutParams(layoutParams6);
            frameLayout.addView(imageView2);
            try {
                com.bumptech.glide.Glide.with(saveActivityMediaEncoder.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView2);
            } catch (Exception ignored) {
            }
            final ImageView imageView3 = new ImageView(saveActivityMediaEncoder);
            FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoder.J * 0.06d), (int) (SaveActivityMediaEncoder.J * 0.06d));
            layoutParams7.gravity = 49;
            layoutParams7.topMargin = (int) (SaveActivityMediaEncoder.J * 0.61d);
            // A negative leftMargin with horizontal-centre gravity moves the star left of centre
            // by that many pixels.
            layoutParams7.leftMargin = -((int) (SaveActivityMediaEncoder.J * 0.12d));
            imageView3.setLayoutParams(layoutParams7);
            frameLayout.addView(imageView3);
            try {
                com.bumptech.glide.Glide.with(saveActivityMediaEncoder.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView3);
            } catch (Exception ignored) {
            }
            final ImageView imageView4 = new ImageView(saveActivityMediaEncoder);
            FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoder.J * 0.06d), (int) (SaveActivityMediaEncoder.J * 0.06d));
            layoutParams8.gravity = 49;
            layoutParams8.topMargin = (int) (SaveActivityMediaEncoder.J * 0.61d);
            layoutParams8.leftMargin = (int) (SaveActivityMediaEncoder.J * 0.12d);
            imageView4.setLayoutParams(layoutParams8);
            frameLayout.addView(imageView4);
            try {
                com.bumptech.glide.Glide.with(saveActivityMediaEncoder.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView4);
            } catch (Exception ignored) {
            }
            final ImageView imageView5 = new ImageView(saveActivityMediaEncoder);
            FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoder.J * 0.06d), (int) (SaveActivityMediaEncoder.J * 0.06d));
            layoutParams9.gravity = 49;
            layoutParams9.topMargin = (int) (SaveActivityMediaEncoder.J * 0.61d);
            layoutParams9.leftMargin = (int) (SaveActivityMediaEncoder.J * 0.24d);
            imageView5.setLayoutParams(layoutParams9);
            frameLayout.addView(imageView5);
            try {
                com.bumptech.glide.Glide.with(saveActivityMediaEncoder.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView5);
            } catch (Exception ignored) {
            }
            final ImageView imageView6 = new ImageView(saveActivityMediaEncoder);
            FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoder.J * 0.06d), (int) (SaveActivityMediaEncoder.J * 0.06d));
            layoutParams10.gravity = 49;
            layoutParams10.topMargin = (int) (SaveActivityMediaEncoder.J * 0.61d);
            layoutParams10.leftMargin = -((int) (SaveActivityMediaEncoder.J * 0.24d));
            imageView6.setLayoutParams(layoutParams10);
            frameLayout.addView(imageView6);
            try {
                com.bumptech.glide.Glide.with(saveActivityMediaEncoder.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView6);
            } catch (Exception ignored) {
            }
            // Index 0 goes to the bottom text and 1 to 5 to the stars in creation order, which is
            // not left to right: from the left the indices read 5, 2, 1, 3, 4.
            textView3.setOnClickListener(new DialogButtonClickListener(this, 0));
            imageView2.setOnClickListener(new DialogButtonClickListener(this, 1));
            imageView3.setOnClickListener(new DialogButtonClickListener(this, 2));
            imageView4.setOnClickListener(new DialogButtonClickListener(this, 3));
            imageView5.setOnClickListener(new DialogButtonClickListener(this, 4));
            imageView6.setOnClickListener(new DialogButtonClickListener(this, 5));
        } catch (Exception ignored) {
        }
    }

    /**
     * Same layout as showRateDialog but anchored to the passed activity, with sizes taken from
     * SaveActivityMediaEncoderFace.screenWidth and clicks routed to RateDialogClickListener with
     * the activity; secondary must still be a SaveActivityMediaEncoderFace because of the cast
     * below.
     */
    public void showRateDialogForActivity(Activity activity) {
        final SaveActivityMediaEncoderFace saveActivityMediaEncoderFace = (SaveActivityMediaEncoderFace) this.secondary;
        try {
            // Unlike showRateDialog, a finishing activity skips the whole dialog, so primary keeps
            // its previous value.
            if (!activity.isFinishing()) {
                Dialog dialog = new Dialog(activity);
                this.primary = dialog;
                dialog.requestWindowFeature(1);
                ((Dialog) this.primary).setCancelable(false);
                ((Dialog) this.primary).setContentView(R.layout.layout_rate);
                ((Dialog) this.primary).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ((Dialog) this.primary).show();
                ((Dialog) this.primary).setCancelable(true);
                FrameLayout frameLayout = (FrameLayout) ((Dialog) this.primary).findViewById(R.id.layoutRoot);
                View backgroundView = ViewFactory.createView(activity, 0, 0, -1, -1);
                frameLayout.addView(backgroundView);
                // With screenWidth = 1000 the card is 700 by 820 pixels and its corner radius
                // comes from screenWidth / 14.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoderFace.screenWidth * 0.7d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.82d));
                layoutParams.gravity = 17;
                frameLayout.setLayoutParams(layoutParams);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(SaveActivityMediaEncoderFace.screenWidth / 14);
                backgroundView.setBackground(gradientDrawable);
                backgroundView.setAlpha(0.8f);
                ImageView imageView = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoderFace.screenWidth * 0.28d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.28d));
                layoutParams2.gravity = 49;
                layoutParams2.topMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.04d);
                imageView.setLayoutParams(layoutParams2);
                frameLayout.addView(imageView);
                try {
                    // The icon load checks the activity held in secondary, while the star loads
                    // below check the passed activity instead.
                    if (!saveActivityMediaEncoderFace.isFinishing()) {
                        com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/icon_a.png")).into(imageView);
                    }
                } catch (Exception ignored) {
                }
                TextView textView = new TextView(activity);
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
                layoutParams3.gravity = 49;
                layoutParams3.topMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.3d) + ((int) (SaveActivityMediaEncoderFace.screenWidth * 0.05d));
                textView.setLayoutParams(layoutParams3);
                textView.setTextAppearance(android.R.style.TextAppearance_Small);
                textView.setTypeface(textView.getTypeface(), 1);
                textView.setTextColor(Color.parseColor("#000000"));
                textView.setText("Enjoying Magic?");
                frameLayout.addView(textView);
                TextView textView2 = new TextView(activity);
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-2, -2);
                layoutParams4.gravity = 49;
                layoutParams4.topMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.3d) + ((int) (SaveActivityMediaEncoderFace.screenWidth * 0.12d));
                textView2.setLayoutParams(layoutParams4);
                textView2.setGravity(17);
                textView2.setTextAppearance(android.R.style.TextAppearance_Small);
                textView2.setTextColor(Color.parseColor("#000000"));
                textView2.setText("Tap a star to rate it on the \nGoogle play.");
                frameLayout.addView(textView2);
                View upperLine = ViewFactory.createLine(activity, (int) (SaveActivityMediaEncoderFace.screenWidth * 0.58d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.7d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.003d));
                upperLine.setBackgroundColor(Color.parseColor("#55aaff"));
                frameLayout.addView(upperLine);
                View lowerLine = ViewFactory.createLine(activity, (int) (SaveActivityMediaEncoderFace.screenWidth * 0.7d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.7d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.003d));
                lowerLine.setBackgroundColor(Color.parseColor("#55aaff"));
                frameLayout.addView(lowerLine);
                TextView textView3 = new TextView(activity);
                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-2, -2);
                layoutParams5.gravity = 81;
                layoutParams5.bottomMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.038d);
                textView3.setLayoutParams(layoutParams5);
                textView3.setTextAppearance(android.R.style.TextAppearance_Small);
                textView3.setTypeface(textView3.getTypeface(), 1);
                textView3.setTextColor(Color.parseColor("#55aaff"));
                textView3.setText("Not Now");
                frameLayout.addView(textView3);
                final ImageView imageView2 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d));
                layoutParams6.gravity = 49;
                layoutParams6.topMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.61d);
                imageView2.setLayoutParams(layoutParams6);
                frameLayout.addView(imageView2);
                // Each star load runs only while the activity is not finishing; unlike the first
                // dialog, an exception here is caught by the outer handler and skips everything
                // after it.
                if (!activity.isFinishing()) {
                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView2);
                }
                final ImageView imageView3 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d));
                layoutParams7.gravity = 49;
                layoutParams7.topMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.61d);
                layoutParams7.leftMargin = -((int) (SaveActivityMediaEncoderFace.screenWidth * 0.12d));
                imageView3.setLayoutParams(layoutParams7);
                frameLayout.addView(imageView3);
                if (!activity.isFinishing()) {
                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView3);
                }
                final ImageView imageView4 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d));
                layoutParams8.gravity = 49;
                layoutParams8.topMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.61d);
                layoutParams8.leftMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.12d);
                imageView4.setLayoutParams(layoutParams8);
                frameLayout.addView(imageView4);
                if (!activity.isFinishing()) {
                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView4);
                }
                final ImageView imageView5 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d));
                layoutParams9.gravity = 49;
                layoutParams9.topMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.61d);
                layoutParams9.leftMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.24d);
                imageView5.setLayoutParams(layoutParams9);
                frameLayout.addView(imageView5);
                if (!activity.isFinishing()) {
                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView5);
                }
                final ImageView imageView6 = new ImageView(activity);
                FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams((int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d), (int) (SaveActivityMediaEncoderFace.screenWidth * 0.06d));
                layoutParams10.gravity = 49;
                layoutParams10.topMargin = (int) (SaveActivityMediaEncoderFace.screenWidth * 0.61d);
                layoutParams10.leftMargin = -((int) (SaveActivityMediaEncoderFace.screenWidth * 0.24d));
                imageView6.setLayoutParams(layoutParams10);
                frameLayout.addView(imageView6);
                if (!activity.isFinishing()) {
                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/star.png")).into(imageView6);
                }
                // The same index scheme as showRateDialog: 0 for the bottom text, 1 to 5 for the
                // stars in creation order.
                textView3.setOnClickListener(new RateDialogClickListener(this, activity, 0));
                imageView2.setOnClickListener(new RateDialogClickListener(this, activity, 1));
                imageView3.setOnClickListener(new RateDialogClickListener(this, activity, 2));
                imageView4.setOnClickListener(new RateDialogClickListener(this, activity, 3));
                imageView5.setOnClickListener(new RateDialogClickListener(this, activity, 4));
                imageView6.setOnClickListener(new RateDialogClickListener(this, activity, 5));
            }
        } catch (Exception ignored) {
        }
    }
    
    /**
     * Expects primary to be an Application and secondary an l6.e_2; the activity is used only to
     * read display cutouts on API 28 and later. Any failure, including a missing manifest value,
     * is rethrown unchanged through sneakyThrow.
     */
    public zh buildConsentInfo(Activity activity, z_2 params) {
      try {
      // Calling getClass makes a null params fail at once with a NullPointerException; params is
      // not used otherwise.
      params.getClass();
      Application application = (Application) primary;
      ArrayList testDeviceHashedIds = new ArrayList();
      Context applicationContext = application.getApplicationContext();
      // The id list is newly created and empty, so contains is false and the flag depends only on
      // s_2.c().
      boolean isDebug = s_2.c() || testDeviceHashedIds.contains(s_2.a(applicationContext));
      zh disclaimerAcknowledged = new zh(0);
      disclaimerAcknowledged.d = Collections.EMPTY_MAP;
      disclaimerAcknowledged.i = Collections.EMPTY_LIST;
      // applicationId starts as null, so TextUtils.isEmpty is true and the manifest branch below
      // is the one that runs.
      String applicationId = null;
      if (!TextUtils.isEmpty(applicationId)) {
        disclaimerAcknowledged.e = applicationId;
      } else {
        PackageManager packageManager = application.getPackageManager();
        String packageName = application.getPackageName();
        BaseBundle metaData = null;
        try {
          // Flag 128 is PackageManager.GET_META_DATA; without it metaData would come back null and
          // the id could not be read.
          metaData = packageManager.getApplicationInfo(packageName, 128).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (metaData != null) {
          applicationId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
        } else {
          applicationId = null;
        }
        // An absent or empty meta-data value throws n0_2 with code 3 and the explanatory text,
        // which propagates to the caller.
        if (TextUtils.isEmpty(applicationId)) {
          throw new n0_2(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
        }
        disclaimerAcknowledged.e = applicationId;
      }
      List list = Collections.EMPTY_LIST;
      // The list gets exactly one element, PREVIEWING_DEBUG_MESSAGES, only when isDebug holds;
      // otherwise the shared empty list stays.
      if (isDebug) {
        l6.p_2[] debugFeatures = new l6.p_2[1];
        l6.p_2 previewFeature = l6.p_2.PREVIEWING_DEBUG_MESSAGES;
        debugFeatures[0] = previewFeature;
        list = new ArrayList();
        Collections.addAll(list, debugFeatures);
      }
      disclaimerAcknowledged.i = list;
      disclaimerAcknowledged.d = ((l6.e_2) secondary).a();
      disclaimerAcknowledged.c = Boolean.FALSE;
      disclaimerAcknowledged.f = Locale.getDefault().toLanguageTag();
      // Holds the platform SDK level and device model; b_2 is written twice, so the value stored
      // last, 2, is the one kept.
      a2.s_2 deviceInfo = new a2.s_2(3, (byte) 0);
      deviceInfo.b_2 = 1;
      deviceInfo.d = Build.VERSION.SDK_INT;
      deviceInfo.c = Build.MODEL;
      deviceInfo.b_2 = 2;
      disclaimerAcknowledged.b_2 = deviceInfo;
      Configuration configuration = application.getResources().getConfiguration();
      application.getResources().getConfiguration();
      // Screen width and height come in dp from the Configuration and density from DisplayMetrics,
      // so a 1080 px wide screen at density 2.625 reports about 411 dp.
      at screenInfo = new at(18);
      screenInfo.y = Collections.EMPTY_LIST;
      screenInfo.v = configuration.screenWidthDp;
      screenInfo.w = configuration.screenHeightDp;
      screenInfo.x = (double) application.getResources().getDisplayMetrics().density;
      // DisplayCutout exists from API 28; each step through window, decor view and root insets may
      // be null, and any null leaves the cutout list empty.
      if (Build.VERSION.SDK_INT >= 28) {
        Window window = activity.getWindow();
        DisplayCutout displayCutout = null;
        View decorView = window == null ? null : window.getDecorView();
        WindowInsets rootWindowInsets = decorView == null ? null : decorView.getRootWindowInsets();
        if (rootWindowInsets != null) {
          displayCutout = rootWindowInsets.getDisplayCutout();
        }
        if (displayCutout != null) {
          d6.c_2.v(displayCutout);
          ArrayList arrayList = new ArrayList();
          for (Rect rect : displayCutout.getBoundingRects()) {
              if (rect != null) {
                  // Each non-null bounding rect is copied into an l6.q, with left into b, right
                  // into c, top into a and bottom into d.
                  l6.q cutoutRect = new l6.q();
                  cutoutRect.b = rect.left;
                  cutoutRect.c = rect.right;
                  cutoutRect.a = rect.top;
                  cutoutRect.d = rect.bottom;
                  arrayList.add(cutoutRect);
              }
          }
          screenInfo.y = arrayList;
        }
      }
      disclaimerAcknowledged.g = screenInfo;

        
          // A NameNotFoundException leaves packageInfo null, and the version field below is then
          // not set.
          PackageInfo packageInfo;
          try {
            packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
          } catch (PackageManager.NameNotFoundException ignored) {
            packageInfo = null;
          }
          i6.e_2 appInfo = new i6.e_2(19, false);
          appInfo.v = application.getPackageName();
          CharSequence applicationLabel = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
          appInfo.w = applicationLabel != null ? applicationLabel.toString() : null;
          if (packageInfo != null) {
            // API 28 and later supply the long version code; older levels use the int versionCode,
            // which is widened to long before toString.
            appInfo.x =
                Long.toString(
                    Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
          }
          disclaimerAcknowledged.h = appInfo;
          disclaimerAcknowledged.a = new k3.e_2(4);
  
      return disclaimerAcknowledged;
      } catch (Throwable thrown) {
        // sneakyThrow lets checked exceptions such as NameNotFoundException leave a method that
        // declares none, so callers receive the original throwable.
        throw sneakyThrow(thrown);
      }
    }
    
    @Override
    public Object a() {
      l6.n_2 provided = (l6.n_2) ((i0_2) primary).a();
      Handler handler = v_2.a;
      l6.w_2.c(handler);
      l6.b helper = ((d5.o_2) secondary).o();
      return new l6.m_2(provided, handler, helper);
    }
    
    
    @Override
    public void b(g9 failure) {
      String url = (String) this.primary;
      String details = failure.toString();
      int length = String.valueOf(url).length();
      // The capacity covers both strings plus 21 characters for the fixed text, 20 for the prefix
      // and 1 for the newline; String.valueOf turns a null URL into "null" so its length is still
      // known.
      StringBuilder sb = new StringBuilder(String.valueOf(details).length() + 21 + length);
      sb.append("Failed to load URL: ");
      sb.append(url);
      sb.append("\n");
      sb.append(details);
      h5.j.h(sb.toString());
      ((g5.r_2) this.secondary).a(null);
    }
    
    @Override
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
      // Forwards unchanged to the wrapped callback in primary; the other action-mode methods below
      // forward the same way and add their own window work.
      return ((androidx.appcompat.view.ActionMode.Callback) primary).onCreateActionMode(actionMode, menu);
    }

  @Override
  public void onLoadFailed(Exception exc) {
    // secondary is the running job and primary the LoadData this callback was created for.
    d0_2 job = (d0_2) this.secondary;
    com.bumptech.glide.load.model.ModelLoader.LoadData loadData = (com.bumptech.glide.load.model.ModelLoader.LoadData) this.primary;
    com.bumptech.glide.load.model.ModelLoader.LoadData currentLoadData = job.z;
    // The failure is forwarded only if the job's current LoadData is this exact instance, so a
    // late report from an earlier loader is dropped.
    if (currentLoadData != null && currentLoadData == loadData) {
      d0_2 job2 = (d0_2) this.secondary;
      com.bumptech.glide.load.model.ModelLoader.LoadData loadData2 = (com.bumptech.glide.load.model.ModelLoader.LoadData) this.primary;
      f3.i_2 callback = job2.v;
      com.bumptech.glide.load.Key originalKey = job2.A;
      com.bumptech.glide.load.data.DataFetcher fetcher = loadData2.fetcher;
      callback.b(originalKey, exc, fetcher, fetcher.getDataSource());
    }
  }

  @Override
  public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
    // Requests a fresh inset pass on the U view of the delegate before the wrapped callback
    // prepares the menu.
    ViewGroup viewGroup = ((i.a0_2) this.secondary).U;
    WeakHashMap weakHashMap = ViewPropertyStore.propertyMap;
    ViewCompat.requestApplyInsets(viewGroup);
    return ((androidx.appcompat.view.ActionMode.Callback) this.primary).onPrepareActionMode(actionMode, menu);
  }

    @Override
    public void onDecodeComplete(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap bitmap) {
      try {
        // The stream in secondary keeps any IOException hit while reading; a decode that ended
        // with one is treated as failed even though a bitmap came back.
        IOException failure = ((com.bumptech.glide.util.ExceptionPassthroughInputStream) this.secondary).getException();
        if (failure != null) {
          if (bitmap != null) {
            // The bitmap goes back to the pool before rethrowing so it is reused rather than
            // leaked.
            bitmapPool.put(bitmap);
          }
          throw failure;
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

  @Override
  public void onDestroyActionMode(androidx.appcompat.view.ActionMode actionMode) {
    ((androidx.appcompat.view.ActionMode.Callback) this.primary).onDestroyActionMode(actionMode);
    // The wrapped callback is told first, then the delegate's own state is undone: the pending R
    // callback is removed from the decor view when Q is set, and the P view fades to alpha 0.
    i.a0_2 delegate = (i.a0_2) this.secondary;
    if (delegate.Q != null) {
      delegate.F.getDecorView().removeCallbacks(delegate.R);
    }
    if (delegate.P != null) {
      // Any running animation in S is cancelled so the new fade does not compete with it; the new
      // animator is then stored in S.
      ViewPropertyAnimatorCompat currentAnimator = delegate.S;
      if (currentAnimator != null) {
        currentAnimator.cancel();
      }
      ViewPropertyAnimatorCompat animator = ViewCompat.animate(delegate.P);
      animator.alpha(0.0f);
      delegate.S = animator;
      animator.setListener(new i.s_2(2, this));
    }
    // H is notified with the mode in O before O is cleared, so the listener still sees the mode
    // that ended.
    delegate.H.onSupportActionModeFinished(delegate.O);
    delegate.O = null;
    ViewGroup viewGroup = delegate.U;
    WeakHashMap weakHashMap = ViewPropertyStore.propertyMap;
    // Insets are requested again after the mode is gone, and J() runs last.
    ViewCompat.requestApplyInsets(viewGroup);
    delegate.J();
  }

    /**
     * Before the image bounds are read, the buffered stream in primary fixes its mark limit so the
     * later reset back to the start can still succeed.
     */
    @Override
    public void onObtainBounds() {
      ((com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream) this.primary).fixMarkLimit();
    }

  @Override
  public boolean onActionItemClicked(androidx.appcompat.view.ActionMode actionMode, MenuItem menuItem) {
    return ((androidx.appcompat.view.ActionMode.Callback) this.primary).onActionItemClicked(actionMode, menuItem);
  }

  @Override // s8.a_2
  public StackTraceElement[] j(StackTraceElement[] stackTraceElementArr) {
    // Arrays of 1024 frames or fewer are returned as they are, with no trimming.
    int length = stackTraceElementArr.length;
    if (length <= 1024) {
      return stackTraceElementArr;
    }
    // The kind-22 constructor puts the strategy array in primary; it must hold at least one
    // element or reading index 0 throws.
    s8.a_2[] strategies = (s8.a_2[]) this.primary;
    StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
    // only the first trimming strategy is consulted
    for (int index = 0; index < 1; index++) {
      s8.a_2 strategy = strategies[index];
      if (stackTraceElementArr2.length <= 1024) {
        break;
      }
      // The strategy receives the untrimmed input array; with a single pass this is the same array
      // as stackTraceElementArr2.
      stackTraceElementArr2 = strategy.j(stackTraceElementArr);
    }
    // Whatever is still above 1024 frames goes to the fallback in secondary, built with argument
    // 17. For example 2000 frames trimmed to 1500 by the first strategy are passed on, while a
    // result of 900 is returned directly.
    return stackTraceElementArr2.length > 1024 ? ((p6.a0_2) this.secondary).j(stackTraceElementArr2) : stackTraceElementArr2;
  }

  @Override // androidx.core.view.OnApplyWindowInsetsListener
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
    // primary is the bottom-sheet callback and secondary the padding captured before any insets
    // were applied, so each pass starts from that baseline and repeated passes do not keep adding
    // insets.
    fe0 callback = (fe0) this.primary;
    com.google.android.material.internal.ViewUtils.RelativePadding initialPadding = (com.google.android.material.internal.ViewUtils.RelativePadding) this.secondary;
    int startPadding = initialPadding.start;
    int endPadding = initialPadding.end;
    int bottomPadding = initialPadding.bottom;
    WindowInsetsCompat insetsImpl = windowInsets;
    // Reads the insets for type mask 7 and for type mask 32; the top of the first is stored in w
    // of the callback's v object.
    androidx.core.graphics.Insets insets = insetsImpl.getInsets(7);
    androidx.core.graphics.Insets gestureInsets = insetsImpl.getInsets(32);
    com.google.android.material.bottomsheet.BottomSheetInsets bottomSheetBehavior = callback.v;
    bottomSheetBehavior.w = insets.top;
    boolean isRtl = com.google.android.material.internal.ViewUtils.isLayoutRtl(view);
    int paddingBottom = view.getPaddingBottom();
    int paddingLeft = view.getPaddingLeft();
    int paddingRight = view.getPaddingRight();
    boolean paddingBottomEnabled = bottomSheetBehavior.o;
    int gestureBottom = gestureInsets.bottom;
    if (paddingBottomEnabled) {
      // When flag o is set, bottom padding is the system window bottom inset plus the initial
      // bottom padding, and that inset is also saved in v.
      paddingBottom = (bottomSheetBehavior.v = windowInsets.getSystemWindowInsetBottom()) + bottomPadding;
    }
    if (bottomSheetBehavior.p) {
      // Start and end padding map to left and right by layout direction: in left-to-right, start
      // 16 with a 0 px left inset gives 16, and end 8 with a 24 px right inset gives 32 on the
      // right; in right-to-left they swap.
      paddingLeft = (isRtl ? endPadding : startPadding) + insets.left;
    }
    if (bottomSheetBehavior.q) {
      paddingRight = (!isRtl ? endPadding : startPadding) + insets.right;
    }
    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    boolean leftMarginEnabled = bottomSheetBehavior.s;
    int leftInset = insets.left;
    int rightInset = insets.right;
    boolean marginsChanged = false;
    // Each margin is written only when its flag is set and the value differs, so unchanged margins
    // do not trigger a new layout pass.
    if (leftMarginEnabled && marginLayoutParams.leftMargin != leftInset) {
      marginLayoutParams.leftMargin = leftInset;
      marginsChanged = true;
    }
    if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != rightInset) {
      marginLayoutParams.rightMargin = rightInset;
      marginsChanged = true;
    }
    if (bottomSheetBehavior.u && marginLayoutParams.topMargin != insets.top) {
      marginLayoutParams.topMargin = insets.top;
      marginsChanged = true;
    }
    // setLayoutParams is called once for all margin changes, and only when at least one changed.
    if (marginsChanged) {
      view.setLayoutParams(marginLayoutParams);
    }
    view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
    boolean gestureInsetEnabled = callback.u;
    if (gestureInsetEnabled) {
      bottomSheetBehavior.m = gestureBottom;
    }
    // I() runs when either bottom padding or the value in m may have changed; the insets are
    // returned without being consumed.
    if (paddingBottomEnabled || gestureInsetEnabled) {
      bottomSheetBehavior.I();
    }
    return windowInsets;
  }

    @Override
    public void onDataReady(Object obj) {
      // Same stale-load check as onLoadFailed: data is used only when the job's current LoadData
      // is this holder's instance.
      d0_2 job = (d0_2) this.secondary;
      com.bumptech.glide.load.model.ModelLoader.LoadData loadData = (com.bumptech.glide.load.model.ModelLoader.LoadData) this.primary;
      com.bumptech.glide.load.model.ModelLoader.LoadData currentLoadData = job.z;
      if (currentLoadData != null && currentLoadData == loadData) {
        d0_2 job2 = (d0_2) this.secondary;
        com.bumptech.glide.load.model.ModelLoader.LoadData loadData2 = (com.bumptech.glide.load.model.ModelLoader.LoadData) this.primary;
        com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy = job2.u.p;
        // Null data, or data whose source the job's disk cache strategy does not cache, goes
        // straight to the callback with both the source key and the job's key A.
        if (obj == null || !cacheStrategy.isDataCacheable(loadData2.fetcher.getDataSource())) {
          f3.i_2 callback = job2.v;
          com.bumptech.glide.load.Key sourceKey = loadData2.sourceKey;
          com.bumptech.glide.load.data.DataFetcher fetcher = loadData2.fetcher;
          callback.a(sourceKey, obj, fetcher, fetcher.getDataSource(), job2.A);
          return;
        }
        // Cacheable data is stored in y and the callback is told through l(2), so the data is
        // handled later instead of being delivered here.
        job2.y = obj;
        job2.v.l(2);
      }
    }

    public void addField(String str, Object obj) {
      // Stores "key=value" text in the kind-28 list; toString later joins the entries in insertion
      // order, for example "Foo{a=1, b=2}".
      String entry = str + "=" + obj;
      ArrayList arrayList = (ArrayList) this.primary;
      arrayList.add(entry);
    }

    public void addPostInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
      // primary maps each holder to its record; a holder seen for the first time gets a record
      // from w1_2.a() before the info is set.
      androidx.collection.SimpleArrayMap records = (androidx.collection.SimpleArrayMap) this.primary;
      w1_2 record = (w1_2) records.get(holder);
      if (record == null) {
        record = w1_2.a();
        records.put(holder, record);
      }
      record.c = info;
      // Sets flag 8 next to the info in c; popInfo with flag 8 clears this bit and returns c.
      record.a |= 8;
    }

    public void createMarker() {
      // Creates an empty file named by primary in the directory held in the secondary file store's
      // w field.
      String markerName = (String) this.primary;
      try {
        p8.c_2 fileStore = (p8.c_2) this.secondary;
        fileStore.getClass();
        // createNewFile returns false without error when the file already exists, so a repeated
        // call leaves the marker unchanged.
        new File((File) fileStore.w, markerName).createNewFile();
      } catch (IOException e) {
        Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), e);
      }
    }
    
    public Long getLongValue(String key) {
      // The statement is bound to the given key and taken from Room's shared pool; it must be
      // released after use, as the finally block does.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
      statement.bindString(1, key);
      WorkDatabase workDatabase = (WorkDatabase) this.primary;
      workDatabase.assertNotSuspendingTransaction();
      Cursor cursor = workDatabase.query(statement);
      try {
        Long l = null;
        // Returns null when no row matches and also when the stored long_value is SQL NULL, so
        // callers cannot tell the two cases apart.
        if (cursor.moveToFirst()) {
          if (!cursor.isNull(0)) {
            l = Long.valueOf(cursor.getLong(0));
          }
        }

        return l;
      } finally {
        // The cursor is closed before the statement goes back to the pool, even if reading the
        // value throws.
        cursor.close();
        statement.release();
      }
    }

    /**
     * Synchronized with getMatchingClasses on this instance; primary keeps each key once in
     * first-seen order and secondary maps each key to its list.
     */
    public synchronized List getOrCreateEntries(String str) {
      List list;
      // A duplicate key is not added again, so its original position in the order is kept.
      if (!((ArrayList) this.primary).contains(str)) {
        ((ArrayList) this.primary).add(str);
      }
      // The stored list itself is returned and callers add entries to it; the registry sees those
      // additions without any further call.
      list = (List) ((HashMap) this.secondary).get(str);
      if (list == null) {
        list = new ArrayList();
        ((HashMap) this.secondary).put(str, list);
      }
      return list;
    }

/**
 * Walks keys in the order getOrCreateEntries first saw them and collects each entry's b class when
 * entry.a accepts cls and b is assignable to cls2; a class found under several keys appears once,
 * at its first position.
 */
public synchronized ArrayList getMatchingClasses(Class<?> cls, Class<?> cls2) {
    ArrayList arrayList;
    arrayList = new ArrayList();
 
        for (String str : (ArrayList<String>) this.primary) {
            List<u3.c_2> list = (List) ((HashMap) this.secondary).get(str);
            if (list != null) {
                for (u3.c_2 entry : list) {
                    // For example cls ArrayList and cls2 Object match an entry whose a is List,
                    // because List is assignable from ArrayList.
                    if (entry.a.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.b) && !arrayList.contains(entry.b)) {
                        arrayList.add(entry.b);
                    }
                }
            }
        }
 
    return arrayList;
}

    @Override
    public String toString() {
      // Only kinds 20 and 28 have a custom form; other kinds fall back to Object.toString.
      switch (this.kind) {
        case 20:
          // Kind 20 prints primary as the lower Insets and secondary as the upper one.
          return "Bounds{lower=" + ((androidx.core.graphics.Insets) this.primary) + " upper=" + ((androidx.core.graphics.Insets) this.secondary) + "}";
        case 28:
          // Kind 28 prints secondary's simple class name with the fields from addField joined by
          // ", " in braces.
          StringBuilder sb = new StringBuilder(100);
          sb.append(this.secondary.getClass().getSimpleName());
          sb.append('{');
                  ArrayList arrayList = (ArrayList) MultiTypeHolder.this.primary;
                  int size = arrayList.size();
                  for (int i = 0; i < size; i++) {
                      sb.append((String) arrayList.get(i));
                      if (i < size - 1) {
                          sb.append(", ");
                      }
                  }

          sb.append('}');
          return sb.toString();
        default:
          return super.toString();
      }
    }

/**
 * Runs the write in secondary inside a transaction on the database in primary, both supplied by
 * the WorkDatabase constructor.
 */
public void insert(Preference workSpec) {
	
	      WorkDatabase workDatabase = (WorkDatabase) this.primary;
	      workDatabase.assertNotSuspendingTransaction();
	      workDatabase.beginTransaction();
	      try {
	        ((b) secondary).f(workSpec);
	        // Reached only when f returns normally; if it throws, endTransaction in finally ends
	        // the transaction without this mark and the write is rolled back.
	        workDatabase.setTransactionSuccessful();
	      } finally {
	        workDatabase.endTransaction();
	      }
    }
    

    /**
     * Empties the first SparseIntArray only; the second one built by the default kind keeps its
     * entries.
     */
    public void clear() {
      ((SparseIntArray) this.primary).clear();
    }

    /**
     * Flag 4 returns the record's b info and flag 8 its c info; a holder without a record, or
     * without the requested bit, gets null and nothing changes.
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder holder, int flag) {
      w1_2 record;
      RecyclerView.ItemAnimator.ItemHolderInfo info;
      androidx.collection.SimpleArrayMap records = (androidx.collection.SimpleArrayMap) this.primary;
      int index = records.indexOfKey(holder);
      if (index >= 0 && (record = (w1_2) records.valueAt(index)) != null) {
        int flags = record.a;
        // The requested bit is cleared before the info is read, so a second pop for the same flag
        // returns null.
        if ((flags & flag) != 0) {
          int remaining = flags & (~flag);
          record.a = remaining;
          // Any other flag whose bit is set throws IllegalArgumentException instead of returning.
          if (flag == 4) {
            info = record.b;
          } else if (flag == 8) {
            info = record.c;
          } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
          }
          // Once neither bit 4 nor bit 8 is left the record is removed and recycled. For example
          // flags 12 popped with 4 leave 8 and keep the record, while a later pop with 8 leaves 0
          // and frees it; other bits such as 1 do not keep it alive.
          if ((remaining & 12) == 0) {
            records.removeAt(index);
            record.a = 0;
            record.b = null;
            record.c = null;
            w1_2.d.release(record);
          }
          return info;
        }
      }
      return null;
    }

    /**
     * The count check and map update happen under this monitor, but the lock itself is unlocked
     * after leaving it, so waiting threads never need this monitor to proceed.
     */
    public void release(String str) {
      h3.b lock;
      synchronized (this) {
        // Releasing a key that was never acquired fails here with a NullPointerException from
        // checkNotNull.
        lock = (h3.b) ((HashMap) this.primary).get(str);
        com.bumptech.glide.util.Preconditions.checkNotNull(lock, "Argument must not be null");
        int count = lock.b;
        // A count below 1 means more releases than acquires for this key, which is reported as an
        // IllegalStateException.
        if (count < 1) {
          throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + lock.b);
        }
        int remaining = count - 1;
        lock.b = remaining;
        // For example count 2 becomes 1 and the entry stays; count 1 becomes 0 and the entry is
        // removed from the map.
        if (remaining == 0) {
          h3.b removed = (h3.b) ((HashMap) this.primary).remove(str);
          if (removed.equals(lock)) {
            h3.c_2 pool = (h3.c_2) this.secondary;
            synchronized (pool.a) {
              // The pool keeps at most 10 spare entries; an entry freed while 10 are already
              // stored is not kept.
              if (pool.a.size() < 10) {
                pool.a.offer(removed);
              }
            }
          } else {
            throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + str);
          }
        }
      }
      // Runs in all cases that did not throw, whether or not the entry was removed from the map.
      lock.a.unlock();
    }

    public void clearDisappearedFlag(RecyclerView.ViewHolder holder) {
      // A holder without a record is ignored.
      w1_2 record = (w1_2) ((androidx.collection.SimpleArrayMap) this.primary).get(holder);
      if (record == null) {
        return;
      }
      // Adding -2 as a mask clears only bit 1 and keeps the 4 and 8 bits that popInfo reads.
      record.a &= -2;
    }

    /**
     * Scans from the highest index down and removes only the first match; removeAt marks the slot
     * deleted instead of shifting the arrays. The record in primary is then cleared
     * and recycled, if there is one.
     */
    public void removeHolder(RecyclerView.ViewHolder holder) {
      androidx.collection.LongSparseArray holdersByKey = (androidx.collection.LongSparseArray) this.secondary;
      // The lookup is by value, so every entry may be scanned; the search stops at the first match
      // from the top.
      int index = holdersByKey.size() - 1;
      while (true) {
        if (index < 0) {
          break;
        }
        if (holder == holdersByKey.valueAt(index)) {
          holdersByKey.removeAt(index);
          break;
        } else {
          index--;
        }
      }
      // The record gets the same reset as in popInfo before going back to the pool, so a reused
      // record starts with zero flags and no infos.
      w1_2 record = (w1_2) ((androidx.collection.SimpleArrayMap) this.primary).remove(holder);
      if (record != null) {
        record.a = 0;
        record.b = null;
        record.c = null;
        w1_2.d.release(record);
      }
    }

    /**
     * Leaves primary null; only showRateDialog and showRateDialogForActivity fill it, with the
     * Dialog they create.
     */
    public MultiTypeHolder(Activity activity, int i) {
      this.kind = i;
      this.secondary = activity;
    }

    /**
     * The first argument becomes primary and the second secondary; the boolean is not used.
     */
    public MultiTypeHolder(Object secondPart, Object firstPart, int kind, boolean ignored) {
        this.kind = kind;
        this.primary = secondPart;
        this.secondary = firstPart;
    }

/**
 * Layout used by b(): the URL goes to primary and the listener to secondary, and owner is not
 * stored.
 */
public MultiTypeHolder(g5.t_2 owner, String str, g5.r_2 listener) {
    this.kind = 5;
      this.primary = str;
      this.secondary = listener;
    }
    
    /**
     * Kind 28 starts with an empty field list in primary for addField and keeps the described
     * object in secondary for toString.
     */
    public MultiTypeHolder(Object obj) {
      this.kind = 28;
      this.secondary = obj;
      this.primary = new ArrayList();
    }

/**
 * Kind 26 stores the string in secondary and the factory in primary; requestParams is not stored.
 */
public MultiTypeHolder(String consentForm, g6.e_2 factory, z_2 requestParams) {
      this.kind = 26;
      this.secondary = consentForm;
      this.primary = factory;
      
    }

/**
 * Kind 22 layout for j(): the strategy array in primary and a new fallback built with 17 in
 * secondary.
 */
public MultiTypeHolder(s8.a_2[] strategies) {
    this.kind = 22;
	      this.primary = strategies;
	      this.secondary = new p6.a0_2(17);
    }

    /**
     * Kind 0 layout for getLongValue and insert, with the write helper built on the same database
     * so both use one connection.
     */
    public MultiTypeHolder(WorkDatabase workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        this.secondary = new b(workDatabase);
    }

    /**
     * Reads a Context from the v field and sets primary to a platform label and secondary to a
     * version string, leaving both null when neither check below succeeds.
     */
    public MultiTypeHolder(r_2 processHelper) {
      this.kind = 6;
      Context context = (Context) processHelper.v;
      // A non-zero resource id means the string resource exists; its text then becomes the version
      // in secondary.
      int d = j8.f_2.d(context, "com.google.firebase.crashlytics.unity_version", "string");
      if (d != 0) {
        this.primary = "Unity";
        String string = context.getResources().getString(d);
        this.secondary = string;
        String message = "Unity Editor version is: " + string;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
          Log.v("FirebaseCrashlytics", message, null);
          return;
        }
        return;
      }
      boolean isFlutter = false;
      // Second check: an asset that opens without IOException sets a different label with a null
      // version. The stream is only opened and closed, never read.
      if (context.getAssets() != null) {
        try {
          InputStream open = context.getAssets().open("flutter_assets/NOTICES.Z");
          if (open != null) {
            open.close();
          }
          isFlutter = true;
        } catch (IOException ignored) {
        }
      }

      // Neither check succeeded, so both fields are null.
      if (!isFlutter) {
              this.primary = null;
              this.secondary = null;
              return;
      }
      this.primary = "Flutter";
      this.secondary = null;
      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
      }
    }
    
    /**
     * Builds empty containers for the layouts that need them; the kind passed in picks the pair
     * and decides which methods can then run.
     */
    public MultiTypeHolder(int kind) {
      this.kind = kind;
      switch (kind) {
        // Kind 2 pairs the holder-to-record map used by addPostInfo, popInfo, clearDisappearedFlag
        // and removeHolder with the key-indexed holders used by removeHolder.
        case 2:
          this.primary = new androidx.collection.SimpleArrayMap(0);
          this.secondary = new androidx.collection.LongSparseArray();
          break;
        // Kind 7 pairs the key-to-lock map with a pool of spare lock entries for release.
        case 7:
          this.primary = new HashMap();
          this.secondary = new h3.c_2(0);
          break;
        // Kind 24 pairs the ordered key list with the key-to-entries map for getOrCreateEntries
        // and getMatchingClasses.
        case 24:
          this.primary = new ArrayList();
          this.secondary = new HashMap();
          break;
        // Any other kind gets two SparseIntArrays; clear works only with this layout.
        default:
          this.primary = new SparseIntArray();
          this.secondary = new SparseIntArray();
          break;
      }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable is rethrown as is; the RuntimeException return type lets callers
        // write throw sneakyThrow(t) so the compiler sees that path end.
        throw (T) thrown;
    }
}
