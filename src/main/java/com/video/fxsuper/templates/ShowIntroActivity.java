/*
 * Shows a one-time intro overlay: a 70% black layer over the whole screen with an intro image on
 * top. A tap anywhere saves the "intro" flag in the app's preferences and closes the activity.
 */
package com.video.fxsuper.templates;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.files.AppHelpers;

import com.bumptech.glide.Glide;
import com.video.fxsuper.R;

public class ShowIntroActivity extends Activity {
    public static int screenWidth;
    public static int screenHeight;
    public FrameLayout rootLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            Window window = getWindow();
            // The window is styled before super.onCreate, with the same status bar flags as the ad
            // page; a failure is only printed.
            window.addFlags(Integer.MIN_VALUE);
            getWindow().getDecorView().setSystemUiVisibility(8192);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e_) {
            e_.printStackTrace();
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();

        rootLayout = findViewById(R.id.layout_root);

        View createTopCenterFrameNoLeft = AppHelpers.createTopCenterFrame(this, 0, screenWidth, screenHeight);
        rootLayout.addView(createTopCenterFrameNoLeft);
        createTopCenterFrameNoLeft.setBackgroundColor(Color.BLACK);
        createTopCenterFrameNoLeft.setAlpha(0.7f);

        // For a 1080 x 1920 screen this gives 183 and 211, then 1080 + 211 = 1291, and an image
        // 533 x 230 that keeps a 500:216 ratio.
        int introPopupWidth = (int) (screenWidth * 0.17);
        int introPopupHeight = (int) (screenHeight * 0.11);
        int introPopupY = (int) (screenWidth + introPopupHeight);
        double introHeightFactor = screenHeight * 0.12;
        ImageView introImageView = AppHelpers.createTopLeftImage(this,
                introPopupWidth, introPopupY, (int) (introHeightFactor * 500 / 216), (int) introHeightFactor);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_intro.png")).into(introImageView);
        rootLayout.addView(introImageView);


        // A tap closes the overlay for good: the editors open it while the "intro" flag is unset.
        rootLayout.setOnClickListener(v -> {
            // Mode 0 is MODE_PRIVATE, and apply() writes in the background before finish closes
            // the overlay.
            getSharedPreferences(getPackageName(), 0).edit().putBoolean("intro", true).apply();
            finish();
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
