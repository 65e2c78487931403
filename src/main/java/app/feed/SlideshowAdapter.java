/*
 * Displays a scrolling list in one of two layout families chosen by the mode passed to the
 * constructor. Mode 0 builds square cards for a ListDesignSlideshowActivity host, and any other
 * mode builds full-width preview rows for a MyVideoActivity2 host. Before the RecyclerView asks
 * for views, the caller must assign the public items, colors and activity fields. getItemViewType
 * sorts each row by its link string. onCreateViewHolder builds that row type's view tree in code
 * and stores the key views in the holder, and onBindViewHolder fills those views and starts Glide
 * bitmap loads whose callbacks receive the holder. Every size is a fraction of the host activity's
 * static screenWidth or screenHeight.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.R;

import router.ActivityRouter;
import imaging.ImageLoader;
import app.config.AdConfig;
import app.download2.BitmapCallback;
import app.files.AppHelpers;
import app.listeners.ItemClickListener;
import app.slideshow.ItemClickListener2;
import app.slideshow.PreviewViewHolder;
import app.slideshow.SlideItem;
import app.storage.AppDefaults;
import app.storage2.AppUtils;
import views.ViewFactory;

import java.util.ArrayList;
import java.util.Random;

/**
 * Raw-typed adapter: the element type of items and the holder class both depend on mode, so the
 * casts in every method must match the mode.
 */
public final class SlideshowAdapter extends RecyclerView.Adapter {
    /**
     * Rows to display. Mode 0 reads each element as SlideshowItem and other modes read it as
     * SlideItem. Because the list is raw, a wrong element type fails with ClassCastException only
     * when a row is read. The list must be assigned before the adapter is attached, since
     * getItemCount calls size() on it directly.
     */
    public ArrayList items;

    /**
     * Colour strings for the solid mask behind each image. Builders index this array with
     * Random.nextInt(6), so it needs at least six entries (indices 0 to 5). Each entry must be
     * accepted by Color.parseColor, which throws IllegalArgumentException otherwise.
     */
    public String[] colors;

    /**
     * Host activity, used as the Context for every view built in code. It is cast to
     * ListDesignSlideshowActivity in mode 0 and to MyVideoActivity2 otherwise, so a host of the
     * other type throws ClassCastException on the first create or bind.
     */
    public Activity activity;

    /**
     * 0 selects the slideshow card family; any other value selects the video preview family in
     * every switch below.
     */
    public final int mode;

    /**
     * Sets only the mode; items, colors and activity stay null until the caller assigns them.
     */
    public SlideshowAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Fills an inflated native-ad layout from a loaded NativeAd. Each asset view is first
     * registered with the NativeAdView by id, so the ads SDK knows which view holds which asset.
     * Each optional asset is then shown and filled, or hidden when the ad returns null for it. The
     * headline is set with no null check.
     */
    public static void bindNativeAd(final SlideshowAdapter adapter, NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        // Every id looked up here must exist in the ad layout, otherwise the matching getXView()
        // below returns null and its setVisibility call throws NullPointerException.
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout, so rows with and without a body keep
            // the same height; the icon below uses GONE instead, which collapses its slot.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Only the icon collapses with GONE when absent; every other optional asset keeps its
        // space with INVISIBLE.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating returns a Double, which may be null; floatValue narrows it for
        // RatingBar.setRating.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after all asset views have been registered and filled, so the ad is
        // attached to a fully populated view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds a row's view tree in code, choosing by mode and then by the type from getItemViewType
     * (1 for "ad", 2 for "color", anything else for a normal card). Mode 0 returns a
     * SlideshowViewHolder and other modes return a PreviewViewHolder. Each records the views that
     * onBindViewHolder later fills.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v;
        FrameLayout linearLayout;
        switch (mode) {
            case 0: {
                // The parent is passed only so the inflated root gets matching layout params; with
                // attachToRoot false the RecyclerView attaches the row itself.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame1, parent, false);
                SlideshowViewHolder mv = new SlideshowViewHolder(v);

                linearLayout = v.findViewById(R.id.layout_item);
                // thumbnailFrame is the R.id.layout_item frame; onBindViewHolder shrinks it to
                // zero width to hide some "my_ad" rows.
                mv.thumbnailFrame = linearLayout;

                ListDesignSlideshowActivity activity = (ListDesignSlideshowActivity) this.activity;

                //create the CardView programaticly, with desired parameters
                CardView cardView = new CardView(activity);
                mv.card = cardView;
                FrameLayout.LayoutParams carLParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // These margins are raw pixels, not dp, so they look smaller on denser screens.
                carLParams.setMargins(5, 5, 5, 5);
                carLParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                cardView.setLayoutParams(carLParams);

                linearLayout.addView(cardView);
                // Corner radius is 2% of screen width, truncated to int; on a 1080 px wide screen
                // 1080 * 0.02 = 21.6 gives 21 px.
                cardView.setRadius((int) (ListDesignSlideshowActivity.screenWidth * 0.02));
                cardView.setElevation(10);

                // Type 1 is an "ad" row. In mode 0 it builds only a grey half-width frame holding
                // the empty card; no ad content is added to the card here.
                if (type == 1) {
                    FrameLayout.LayoutParams txtLayoutParams = null;
                    // Half the screen width per row; at 1080 px the frame is 540 px and the card
                    // 486 px (45%), leaving room for the margins.
                    linearLayout.getLayoutParams().width = ListDesignSlideshowActivity.screenWidth / 2;
                    linearLayout.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;

                    cardView.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                    cardView.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;

                    linearLayout.setBackgroundColor(Color.parseColor("#c0c0c0"));

                    //setup the ad
                    txtLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // Margin is 0.7% of screen height; at 1920 px tall, 1920 * 0.007 = 13.44
                    // truncates to 13 px on each side.
                    int screen_96p = (int) (ListDesignSlideshowActivity.screenHeight * 0.007);
                    txtLayoutParams.setMargins(screen_96p, screen_96p, screen_96p, screen_96p);
                    txtLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    // This new params object replaces the one set at the card's creation. The card
                    // therefore ends up MATCH_PARENT with the height-based margins, and the widths
                    // assigned just above no longer apply.
                    cardView.setLayoutParams(txtLayoutParams);

                } else if (type == 2) {
                    // Type 2 is a "color" row: a coloured square card with a bottom strip of small
                    // frames, text views and icons.
                    FrameLayout.LayoutParams txtLayoutParams = null;
                    // If anything in this block throws, the exception is swallowed, the card is
                    // left partly built, and the same holder is still returned at the end of the
                    // mode-0 branch.
                    try {
                        linearLayout.getLayoutParams().width = ListDesignSlideshowActivity.screenWidth / 2;
                        // Square frame of half the screen width; the card inside is 45% square,
                        // e.g. 486 x 486 on a 1080 px screen.
                        linearLayout.getLayoutParams().height = ListDesignSlideshowActivity.screenWidth / 2;

                        cardView.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                        cardView.getLayoutParams().height = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);

                        cardView.removeAllViews();

                        FrameLayout frame;
                        FrameLayout.LayoutParams ftFl_layoutParams;

                        // SUPER LAYOUT
                        frame = new FrameLayout(activity);
                        // container holds the inner square frame that carries the colour mask.
                        mv.container = frame;

                        int screen_45p = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                        ftFl_layoutParams = new FrameLayout.LayoutParams(screen_45p, screen_45p);
                        ftFl_layoutParams.gravity = Gravity.CENTER;
                        frame.setLayoutParams(ftFl_layoutParams);
                        cardView.addView(frame);

                        // rd is 0 to 5 and picks this card's mask colour. It is chosen once at
                        // creation, so a recycled holder keeps its colour across binds.
                        int rd = new Random().nextInt(6);

                        // MASK
                        ImageView iv = new ImageView(activity);
                        // overlay is the solid-colour mask shown under the image; bind makes it
                        // visible again before each load.
                        mv.overlay = iv;
                        int screen_447p = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                        ftFl_layoutParams = new FrameLayout.LayoutParams(screen_447p, screen_447p);
                        ftFl_layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        // An invalid colour string throws IllegalArgumentException here; in this
                        // branch the surrounding try catches it.
                        iv.setBackgroundColor(Color.parseColor(colors[rd]));
                        iv.setLayoutParams(ftFl_layoutParams);
                        frame.addView(iv);

                        {
                            // PLACEHOLDER : BOTTOM
                            int screen_45p1 = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                            int screen_7p = (int) (ListDesignSlideshowActivity.screenWidth * 0.07);
                            // Strip 45% wide and 7% high; on a 1080 px screen that is 486 x 75
                            // (75.6 truncated).
                            FrameLayout glowFrame = ViewFactory.createFrame(activity, 0, screen_45p1, screen_7p);
                            cardView.addView(glowFrame);

                            // TITLE
                            txtLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            txtLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                            int screen_3p = (int) (ListDesignSlideshowActivity.screenWidth * 0.03);
                            txtLayoutParams.leftMargin = screen_3p;
                            TextView tv = new TextView(activity);
                            mv.title = tv;
                            tv.setLayoutParams(txtLayoutParams);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
                            tv.setTextColor(Color.parseColor("#282828"));
                            tv.setText("#Loading...");

                            // Bottom frame is the full screen width by 30%, e.g. 1080 x 324, which
                            // is wider than the 486 px card it is added to.
                            int screen_30p = (int) (ListDesignSlideshowActivity.screenWidth * 0.3);
                            ViewGroup bottomFrame = ViewFactory.createFrame(activity, 0, ListDesignSlideshowActivity.screenWidth, screen_30p);
                            cardView.addView(bottomFrame);

                            // Two linear frames, each a third of the width by 15% high (360 x 162
                            // at 1080 px); they differ only in their second argument, 0 versus
                            // screenWidth / 3.
                            ViewGroup gravityLeft = ViewFactory.createLinearFrame(activity, 0, ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                            bottomFrame.addView(gravityLeft);
                            ViewGroup gravityMiddle = ViewFactory.createLinearFrame(activity, ListDesignSlideshowActivity.screenWidth / 3, ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                            bottomFrame.addView(gravityMiddle);

                            // Together with the two linear frames above, these three corner frames
                            // split the bottom strip into thirds, anchored bottom-right, top-left
                            // and top-right.
                            FrameLayout bottomRightFrame = new FrameLayout(activity);
                            ftFl_layoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                            ftFl_layoutParams.rightMargin = 0;
                            ftFl_layoutParams.bottomMargin = 0;
                            ftFl_layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            bottomRightFrame.setLayoutParams(ftFl_layoutParams);
                            bottomFrame.addView(bottomRightFrame);

                            FrameLayout topLeftFrame = new FrameLayout(activity);
                            ftFl_layoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                            ftFl_layoutParams.leftMargin = 0;
                            ftFl_layoutParams.topMargin = 0;
                            ftFl_layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                            topLeftFrame.setLayoutParams(ftFl_layoutParams);
                            bottomFrame.addView(topLeftFrame);

                            FrameLayout topRightFrame = new FrameLayout(activity);
                            ftFl_layoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                            ftFl_layoutParams.leftMargin = 0;
                            ftFl_layoutParams.topMargin = 0;
                            ftFl_layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                            topRightFrame.setLayoutParams(ftFl_layoutParams);
                            bottomFrame.addView(topRightFrame);

                            // The go, like and download text views get only a size and gravity
                            // here; this class never sets their text.
                            TextView go = new TextView(activity);
                            txtLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            txtLayoutParams.gravity = Gravity.CENTER;
                            go.setLayoutParams(txtLayoutParams);
                            go.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            gravityLeft.addView(go);

                            TextView like = new TextView(activity);
                            txtLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            txtLayoutParams.gravity = Gravity.CENTER;
                            like.setLayoutParams(txtLayoutParams);
                            like.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            gravityMiddle.addView(like);

                            TextView downloadText = new TextView(activity);
                            txtLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            txtLayoutParams.gravity = Gravity.CENTER;
                            downloadText.setLayoutParams(txtLayoutParams);
                            downloadText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            bottomRightFrame.addView(downloadText);

                            ImageView imageView = new ImageView(activity);
                            // mv.icon is the like icon. Bind loads the liked or not-liked heart
                            // into it and attaches the like click listener.
                            mv.icon = imageView;
                            // Square icon 8% of the width, e.g. 86 px at 1080 (86.4 truncated).
                            int screen_8p = (int) (ListDesignSlideshowActivity.screenWidth * 0.08);
                            ftFl_layoutParams = new FrameLayout.LayoutParams(screen_8p, screen_8p);
                            ftFl_layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            imageView.setLayoutParams(ftFl_layoutParams);
                            topLeftFrame.addView(imageView);

                            {
                                imageView = new ImageView(activity);
                                double screenWidth = ListDesignSlideshowActivity.screenWidth;
                                // Width is a flat 24% of the screen, while the height comes from
                                // ImageLoader.scaleRatio with the arguments shown.
                                int iconHeight = (int) ImageLoader.scaleRatio(screenWidth, 0.26, 90.0, 295.0);
                                ftFl_layoutParams = new FrameLayout.LayoutParams((int) (0.24 * screenWidth), iconHeight);
                                ftFl_layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                imageView.setLayoutParams(ftFl_layoutParams);
                                topRightFrame.addView(imageView);
                                Glide.with(activity).load(Uri.parse("file:///android_asset/menu_new/icon_appy_video.png")).into(imageView);
                            }

                        }
                    } catch (Exception exp) {

                    }
                } else {
                    // Types 0 and 4 (normal and "my_ad" rows) are built here. This branch has no
                    // try, so any exception leaves onCreateViewHolder.
                    linearLayout.getLayoutParams().width = ListDesignSlideshowActivity.screenWidth / 2;
                    linearLayout.getLayoutParams().height = ListDesignSlideshowActivity.screenWidth / 2;

                    cardView.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                    cardView.getLayoutParams().height = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);

                    FrameLayout frame;
                    FrameLayout.LayoutParams ftFl_layoutParams;
                    FrameLayout.LayoutParams txtLayoutParams;

                    // SUPER LAYOUT
                    frame = new FrameLayout(activity);
                    mv.container = frame;

                    int screen_45p = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                    ftFl_layoutParams = new FrameLayout.LayoutParams(screen_45p, screen_45p);
                    ftFl_layoutParams.gravity = Gravity.CENTER;
                    frame.setLayoutParams(ftFl_layoutParams);
                    cardView.addView(frame);

                    // Same mask colour pick as the "color" branch: index 0 to 5 into colors, fixed
                    // for the holder's lifetime.
                    int rd = new Random().nextInt(6);

                    // MASK
                    ImageView iv = new ImageView(activity);
                    mv.overlay = iv;
                    int screen_447p = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                    ftFl_layoutParams = new FrameLayout.LayoutParams(screen_447p, screen_447p);
                    ftFl_layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    // Unlike the "color" branch, an invalid colour string here is not caught and
                    // fails view creation.
                    iv.setBackgroundColor(Color.parseColor(colors[rd]));
                    iv.setLayoutParams(ftFl_layoutParams);
                    frame.addView(iv);

                    {
                        // PLACEHOLDER : TOP
                        int screen_6p = (int) (ListDesignSlideshowActivity.screenWidth * 0.06);
                        // Top strip 45% wide and 6% high (486 x 64 at 1080 px), added to the card
                        // after the square frame, so it draws on top of it.
                        ViewGroup glowFrame = ViewFactory.createFrame(activity, 0, (int) (ListDesignSlideshowActivity.screenWidth * 0.45), screen_6p);
                        cardView.addView(glowFrame);
                        // TITLE
                        TextView tv = new TextView(activity);
                        // mv.title is styled bold white by ImageLoader.applyTextStyle with the
                        // left-margin params built just above; bind writes the "#name" text into
                        // it.
                        mv.title = tv;
                        ftFl_layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        ftFl_layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                        int screen_2p = (int) (ListDesignSlideshowActivity.screenWidth * 0.02);
                        ftFl_layoutParams.leftMargin = screen_2p;
                        ImageLoader.applyTextStyle(tv, ftFl_layoutParams, TypedValue.COMPLEX_UNIT_SP, 12.0F, Typeface.BOLD);
                        tv.setTextColor(Color.parseColor("#ffffff"));

                        // Built but not attached to the card
                        int screen_30p = (int) (ListDesignSlideshowActivity.screenWidth * 0.3);
                        FrameLayout bottomFrame = ViewFactory.createFrame(activity, 0, ListDesignSlideshowActivity.screenWidth, screen_30p);

                        ViewGroup gravityLeft = ViewFactory.createLinearFrame(activity, 0, ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                        bottomFrame.addView(gravityLeft);
                        ViewGroup gravityMiddle = ViewFactory.createLinearFrame(activity, ListDesignSlideshowActivity.screenWidth / 3, ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                        bottomFrame.addView(gravityMiddle);

                        FrameLayout bottomRightFrame = new FrameLayout(activity);
                        ftFl_layoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                        ftFl_layoutParams.rightMargin = 0;
                        ftFl_layoutParams.bottomMargin = 0;
                        ftFl_layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        bottomRightFrame.setLayoutParams(ftFl_layoutParams);
                        bottomFrame.addView(bottomRightFrame);

                        FrameLayout topLeftFrame = new FrameLayout(activity);
                        ftFl_layoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                        ftFl_layoutParams.leftMargin = 0;
                        ftFl_layoutParams.topMargin = 0;
                        ftFl_layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                        topLeftFrame.setLayoutParams(ftFl_layoutParams);
                        bottomFrame.addView(topLeftFrame);

                        FrameLayout topRightFrame = new FrameLayout(activity);
                        ftFl_layoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth / 3, (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
                        ftFl_layoutParams.leftMargin = 0;
                        ftFl_layoutParams.topMargin = 0;
                        ftFl_layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                        topRightFrame.setLayoutParams(ftFl_layoutParams);
                        bottomFrame.addView(topRightFrame);

                        TextView go = new TextView(activity);
                        txtLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        txtLayoutParams.gravity = Gravity.CENTER;
                        go.setLayoutParams(txtLayoutParams);
                        go.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                        gravityLeft.addView(go);

                        TextView downloadText = new TextView(activity);
                        txtLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        txtLayoutParams.gravity = Gravity.CENTER;
                        downloadText.setLayoutParams(txtLayoutParams);
                        downloadText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                        bottomRightFrame.addView(downloadText);

                        ImageView imageView = new ImageView(activity);
                        // mv.icon is the like icon in this layout: 6% square (64 px at 1080),
                        // pinned right in the top strip with a 2% right margin.
                        mv.icon = imageView;
                        int screen_6p1 = (int) (ListDesignSlideshowActivity.screenWidth * 0.06);
                        ftFl_layoutParams = new FrameLayout.LayoutParams(screen_6p1, screen_6p1);
                        ftFl_layoutParams.rightMargin = (int) (ListDesignSlideshowActivity.screenWidth * 0.02);
                        ftFl_layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                        imageView.setLayoutParams(ftFl_layoutParams);
                        glowFrame.addView(imageView);

                        // Second, smaller icon at 4.5% (48 px at 1080) with a 1% right margin,
                        // also right-aligned in the top strip; it always shows the bundled trend
                        // image.
                        imageView = new ImageView(activity);
                        int screen_45p1 = (int) (ListDesignSlideshowActivity.screenWidth * 0.045);
                        ftFl_layoutParams = new FrameLayout.LayoutParams(screen_45p1, screen_45p1);
                        ftFl_layoutParams.rightMargin = (int) (ListDesignSlideshowActivity.screenWidth * 0.01);
                        ftFl_layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                        imageView.setLayoutParams(ftFl_layoutParams);
                        glowFrame.addView(imageView);
                        Glide.with(activity).load(Uri.parse("file:///android_asset/icon_menu/icon_trend1.png")).into(imageView);

                        // The download-count text sits right-aligned with a 7% right margin (75 px
                        // at 1080), set to the left of the right-hand icons.
                        txtLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        txtLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                        txtLayoutParams.rightMargin = (int) (ListDesignSlideshowActivity.screenWidth * 0.07);
                        TextView downloadCount = new TextView(activity);
                        downloadCount.setLayoutParams(txtLayoutParams);
                        downloadCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                        downloadCount.setTextColor(Color.parseColor("#d9d9d9"));
                        glowFrame.addView(downloadCount);

                        {
                            // mv.photo is sized to the full screen width but sits inside the 45%
                            // square frame. A ViewGroup clips its children by default, so only the
                            // frame's area is drawn. It is added after the mask, so it covers the
                            // mask once a bitmap arrives.
                            ImageView preview = new ImageView(activity);
                            mv.photo = preview;
                            ftFl_layoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth, ListDesignSlideshowActivity.screenWidth);
                            ftFl_layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            preview.setLayoutParams(ftFl_layoutParams);
                            frame.addView(preview);

                            ImageView badge = new ImageView(activity);
                            // Badge is 10% of the width with height scaled by 202/393; at 1080 px
                            // that is 108 x 55 (55.5 truncated).
                            mv.badge = badge;
                            double imageSize = ListDesignSlideshowActivity.screenWidth * 0.1;
                            ftFl_layoutParams = new FrameLayout.LayoutParams((int) (imageSize), (int) (imageSize * 202 / 393));
                            ftFl_layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            badge.setLayoutParams(ftFl_layoutParams);
                            frame.addView(badge);
                            // Loaded with the application context, so this request follows the
                            // app's lifecycle rather than the activity's.
                            Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/icon_menu/icon_reward.png")).into(badge);
                            // Hidden by default; bind shows it only for rows whose label is "2".
                            badge.setVisibility(View.INVISIBLE);
                        }


                        bottomFrame.setBackgroundColor(Color.RED);
                    }
                }


                // Every mode-0 type returns this holder, including a "color" card whose build
                // threw partway through.
                return mv;
            }
            // Video-preview family: the host must be a MyVideoActivity2, and the row frame is
            // reused from the same item layout.
            default: {
                Activity activity = (MyVideoActivity2) this.activity;
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_frame1, parent, false);
                PreviewViewHolder pv = new PreviewViewHolder(v);

                linearLayout = v.findViewById(R.id.layout_item);
                pv.cardFrame = linearLayout;

                // The try covers only types 1 and 2. An exception there returns the partly built
                // holder from the catch, and other types skip straight to the normal row below.
                try {
                    if (type == 1) {
                        // Type 1 "ad" row: a grey frame 94% of the screen wide (1015 px at 1080)
                        // holding the shared native ad, if one is loaded.
                        linearLayout.setBackgroundColor(Color.parseColor("#c0c0c0"));

                        //setup the ad
                        int w94p = (int) (MyVideoActivity2.screenWidth * 0.94);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(w94p, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        linearLayout.setLayoutParams(linearParams);

                        // ActivityRouter.nativeAd is one static ad shared by every ad row created.
                        // When it is null the row stays an empty grey frame and is never filled
                        // later, since bind does nothing for "ad" rows.
                        if (ActivityRouter.nativeAd != null) {
                            // Inflated with a null root, so the ad view gets default layout params
                            // when it is added below.
                            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);

                            // This method sets the text, images and the native ad, etc into the ad
                            // view.
                            bindNativeAd(this, ActivityRouter.nativeAd, adView);
                            // Clears the frame before adding the ad, so the ad is its only child.
                            linearLayout.removeAllViews();
                            linearLayout.addView(adView);
                            // Padding of 0.7% of the screen height around the ad, e.g. 13 px on a
                            // 1920 px tall screen.
                            int screen_96p = (int) (MyVideoActivity2.screenHeight * 0.007);
                            adView.setPadding(screen_96p, screen_96p, screen_96p, screen_96p);
                        }
                        return pv;
                    }
                    // Type 2 "color" row: a white frame 1.45 times the screen width tall (1566 px
                    // at 1080), with a coloured mask and AppHelpers frames.
                    if (type == 2) {
                        linearLayout.removeAllViews();
                        linearLayout.setBackgroundColor(Color.WHITE);

                        linearLayout.getLayoutParams().width = MyVideoActivity2.screenWidth;
                        linearLayout.getLayoutParams().height = (int) (MyVideoActivity2.screenWidth * 1.45);

                        FrameLayout frame;
                        frame = new FrameLayout(activity);
                        pv.videoFrame = frame;
                        // Inner frame 1.4 times the width tall (1512 px at 1080), centred, so
                        // about 27 px of white shows above and below it.
                        FrameLayout.LayoutParams ftFl_layoutParams = new FrameLayout.LayoutParams(MyVideoActivity2.screenWidth, (int) (MyVideoActivity2.screenWidth * 1.4));
                        ftFl_layoutParams.gravity = Gravity.CENTER;
                        frame.setLayoutParams(ftFl_layoutParams);
                        linearLayout.addView(frame);

                        int rd = new Random().nextInt(6);
                        ImageView iv = new ImageView(activity);
                        pv.overlayImage = iv;
                        ftFl_layoutParams = new FrameLayout.LayoutParams(MyVideoActivity2.screenWidth, MyVideoActivity2.screenWidth);
                        // The square mask starts 15% down (162 px at 1080), leaving room for the
                        // top strip added below.
                        ftFl_layoutParams.topMargin = (int) (MyVideoActivity2.screenWidth * 0.15);
                        ftFl_layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        iv.setBackgroundColor(Color.parseColor(colors[rd]));
                        iv.setLayoutParams(ftFl_layoutParams);
                        frame.addView(iv);
                        {
                            int paddingValuePixels = (int) ImageLoader.scaleRatio(MyVideoActivity2.screenWidth, 0.15, 600.0, 600.0);

                            // The row frame is a FrameLayout, so strips added after the inner
                            // frame are drawn on top of it.
                            ViewGroup glowFrame = AppHelpers.createTopFrame(activity, 0, MyVideoActivity2.screenWidth, paddingValuePixels);
                            linearLayout.addView(glowFrame);

                            int screen_15p = (int) (MyVideoActivity2.screenWidth * 0.15);
                            glowFrame.addView(AppHelpers.createBottomLeftFrame(activity, 0, screen_15p, screen_15p));

                        }


                        {

                            int screen_30p = (int) (MyVideoActivity2.screenWidth * 0.3);

                            ViewGroup glowFrame = AppHelpers.createBottomCenterFrame(activity, 0, MyVideoActivity2.screenWidth, screen_30p);
                            linearLayout.addView(glowFrame);

                            // Five sub-frames fill the bottom strip: two from
                            // createBottomLeftFrame (second argument 0 and width / 3) and one each
                            // for the bottom-right, top-left and top-right corners, each a third
                            // wide and 15% high.
                            glowFrame.addView(AppHelpers.createBottomLeftFrame(activity, 0, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));
                            glowFrame.addView(AppHelpers.createBottomLeftFrame(activity, MyVideoActivity2.screenWidth / 3, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));
                            glowFrame.addView(AppHelpers.createBottomRightFrame(activity, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));
                            glowFrame.addView(AppHelpers.createTopLeftFrame(activity, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));
                            glowFrame.addView(AppHelpers.createTopRightFrame(activity, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));

                        }
                        return pv;
                    }
                } catch (Exception ignored) {
                    return pv;
                }

                // Normal rows (type 0, and any type other than 1 and 2) are built from here on,
                // outside the try.
                linearLayout.getLayoutParams().width = MyVideoActivity2.screenWidth;
                // Row height is 1.4 times the width, e.g. 1512 px on a 1080 px screen, matching
                // the inner frame.
                linearLayout.getLayoutParams().height = (int) (MyVideoActivity2.screenWidth * 1.4);

                FrameLayout frame = new FrameLayout(activity);
                pv.videoFrame = frame;
                FrameLayout.LayoutParams ftFl_layoutParams = new FrameLayout.LayoutParams(MyVideoActivity2.screenWidth, (int) (MyVideoActivity2.screenWidth * 1.4));
                ftFl_layoutParams.gravity = Gravity.CENTER;
                frame.setLayoutParams(ftFl_layoutParams);
                linearLayout.addView(frame);

                // This overlay gets no background colour, unlike the "color" row's mask.
                ImageView iv = new ImageView(activity);
                pv.overlayImage = iv;
                ftFl_layoutParams = new FrameLayout.LayoutParams(MyVideoActivity2.screenWidth, MyVideoActivity2.screenWidth);
                ftFl_layoutParams.topMargin = (int) (MyVideoActivity2.screenWidth * 0.15);
                ftFl_layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                iv.setLayoutParams(ftFl_layoutParams);
                frame.addView(iv);

                // The top strip height comes from ImageLoader.scaleRatio instead of a plain
                // percentage.
                int paddingValuePixels = (int) ImageLoader.scaleRatio(MyVideoActivity2.screenWidth, 0.15, 600.0, 600.0);
                linearLayout.addView(AppHelpers.createTopFrame(activity, 0, MyVideoActivity2.screenWidth, paddingValuePixels));

                {
                    // PLACEHOLDER : BOTTOM
                    int screen_30p = (int) (MyVideoActivity2.screenWidth * 0.3);
                    // The bottom strip is the full width by 30% (324 px at 1080), with the same
                    // five sub-frames as the "color" row.
                    ViewGroup glowFrame = AppHelpers.createBottomCenterFrame(activity, 0, MyVideoActivity2.screenWidth, screen_30p);
                    linearLayout.addView(glowFrame);

                    glowFrame.addView(AppHelpers.createBottomLeftFrame(activity, 0, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));
                    glowFrame.addView(AppHelpers.createBottomLeftFrame(activity, MyVideoActivity2.screenWidth / 3, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));
                    glowFrame.addView(AppHelpers.createBottomRightFrame(activity, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));
                    glowFrame.addView(AppHelpers.createTopLeftFrame(activity, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));
                    glowFrame.addView(AppHelpers.createTopRightFrame(activity, MyVideoActivity2.screenWidth / 3, (int) (MyVideoActivity2.screenWidth * 0.15)));
                }

                {
                    // previewImage receives the rounded-corner bitmap on bind. It shares the
                    // mask's 15% top offset and is added after it, so it draws over it.
                    ImageView preview = new ImageView(activity);
                    pv.previewImage = preview;
                    ftFl_layoutParams = new FrameLayout.LayoutParams(MyVideoActivity2.screenWidth, MyVideoActivity2.screenWidth);
                    ftFl_layoutParams.topMargin = (int) (MyVideoActivity2.screenWidth * 0.15);
                    ftFl_layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    preview.setLayoutParams(ftFl_layoutParams);
                    frame.addView(preview);
                }

                {
                    // Play icon 10% of the width (108 px at 1080), centred in the frame and added
                    // last, so it stays on top of the preview image.
                    ImageView iv_play = new ImageView(activity);
                    int screen_60p = (int) (MyVideoActivity2.screenWidth * 0.1);
                    ftFl_layoutParams = new FrameLayout.LayoutParams(screen_60p, screen_60p);
                    ftFl_layoutParams.gravity = Gravity.CENTER;
                    iv_play.setBackgroundResource(R.drawable.icon_play);
                    iv_play.setLayoutParams(ftFl_layoutParams);
                    frame.addView(iv_play);
                }

                return pv;
            }
        }
    }

    /**
     * Fills a created holder for one position. In both modes, "color" and "ad" rows get nothing on
     * bind, because all their content is fixed at creation. A null link throws
     * NullPointerException at the first equals call.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                // Must match the SlideshowViewHolder built for mode 0 in onCreateViewHolder.
                SlideshowViewHolder mh = (SlideshowViewHolder) holder;

                final ListDesignSlideshowActivity activity = ((ListDesignSlideshowActivity) this.activity);
                ArrayList<SlideshowItem> items = this.items;
                // "color" and "ad" rows keep exactly what onCreateViewHolder built.
                if (items.get(position).link.equals("color")) {

                } else if (items.get(position).link.equals("ad")) {

                } else {
                    if (items.get(position).link.equals("my_ad")) {
                        // When AdConfig.packageName equals the running app's package, the row
                        // collapses to zero width and returns before any image load or click
                        // listener is attached.
                        if (AdConfig.packageName.equals(activity.getPackageName())) {
                            mh.thumbnailFrame.getLayoutParams().width = 0;
                            mh.thumbnailFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            return;
                        }
                        // Every "my_ad" row uses this same URL regardless of position, so all of
                        // them show one image.
                        String imageLink = AppDefaults.serverUrl + "AD_LIST/"
                                + AppDefaults.emptyText;

                        if (!(position < 0 && position > items.size() - 1)) {
                            RequestOptions options = new RequestOptions();
                            // Disk and memory caching are both turned off, so every bind of a
                            // "my_ad" row downloads the image again.
                            options.diskCacheStrategy(DiskCacheStrategy.NONE);
                            options.skipMemoryCache(true);
                            // submit() loads without a target view, and the bitmap reaches the
                            // holder only through BitmapLoadCallback. Because the load is not
                            // bound to a view, Glide does not cancel it when this holder is
                            // rebound to another position.
                            Glide.with(activity.getApplicationContext())
                                    .asBitmap()
                                    .load(imageLink)
                                    .apply(options)
                                    .listener(new BitmapLoadCallback(this, mh, 0))
                                    .submit();

                            // The last argument marks the kind of click: 0 here for "my_ad" cards,
                            // 1 for normal cards further down.
                            mh.card.setOnClickListener(new SlideshowClickListener(this, position, 0));
                        } else {

                            Glide.with(activity.getApplicationContext()).clear(mh.photo);

                        }

                    } else {

                        // Normal rows: fill the title, like icon and badge, then load the
                        // thumbnail.
                        View card = mh.card;
                        final ImageView communityImage = mh.photo;

                        final TextView communityName = mh.title;
                        final ImageView badge = mh.badge;
                        final ImageView like = mh.icon;

                        // The whole card is clickable, with kind 1 and this row's position.
                        card.setOnClickListener(new SlideshowClickListener(this, position, 1));
                        RequestOptions options = new RequestOptions();
                        options.centerInside();
                        if (items.get(position).link.equals("theme46")) {
                            Log.d("xxx", "");
                        }
                        // A null or empty name shows "#Funny Video". Longer names are cut to 15
                        // characters plus "..", so "Birthday Celebration Mix" becomes "#Birthday
                        // Celebr..".
                        if (items.get(position).name == null || items.get(position).name.equals("")) {
                            communityName.setText("#Funny Video");
                        } else {
                            int length = 15;
                            String text = items.get(position).name;
                            if (text.length() > length) {
                                text = text.substring(0, length) + "..";
                            }
                            communityName.setText("#" + text);
                        }

                        // The formatted count is computed but not displayed
                        if (items.get(position).downloads != null && !items.get(position).downloads.equals("")) {
                            // Integer.parseInt throws NumberFormatException for non-numeric text
                            // or values above 2147483647, and bind does not catch it. Example
                            // thresholds: 1234567 formats as "1.2M" and 250000 as "2.5L".
                            long downloadCount = Integer.parseInt(items.get(position).downloads);
                            if (downloadCount >= 1000000000)
                                String.format("%.1fB", downloadCount / 1000000000.0);
                            else if (downloadCount >= 1000000)
                                String.format("%.1fM", downloadCount / 1000000.0);
                            else if (downloadCount >= 100000)
                                String.format("%.1fL", downloadCount / 100000.0);
                            else if (downloadCount >= 1000)
                                String.format("%.1fK", downloadCount / 1000.0);
                            else String.valueOf(downloadCount);
                        }


                        String album;
                        if (items.get(position).index == null || items.get(position).index.equals(""))
                            album = "";
                        else album = items.get(position).index;

                        String filename = items.get(position).link;
                        String iconName = items.get(position).iconLink;
                        // For link "theme46" and iconLink "icon.png" this gives serverUrl +
                        // "SPIRAL/theme46/icon.png", the same URL the thumbnail load builds below.
                        String imageLink = AppDefaults.serverUrl + "SPIRAL/" + filename + "/" + iconName;
                        Log.d("xxx", imageLink);
                        String keyLike = items.get(position).link;
                        SharedPreferences mSharedPref;
                        // Like state is a boolean in the private "MyPref" preferences, keyed by
                        // the item's link. Items that share a link share one like flag, and a
                        // missing key counts as not liked.
                        mSharedPref = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = mSharedPref.edit();
                        boolean resultLike = mSharedPref.getBoolean(keyLike, false);
                        editor.commit();
                        // The heart image shows the stored flag: love.png when not liked,
                        // love_press.png when liked.
                        if (!resultLike)
                            Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/love.png")).into(like);
                        else
                            Glide.with(activity.getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/love_press.png")).into(like);


                        // The like listener gets the position and this holder; the stored flag
                        // read above decides which heart the next bind shows.
                        like.setOnClickListener(new ItemClickListener2(this, position, mh, 2));

                        if (!(position < 0 && position > items.size() - 1)) {
                            // Only the exact label "2" shows the reward badge; a null label throws
                            // NullPointerException here.
                            if (items.get(position).label.equals("2")) {
                                badge.setVisibility(View.VISIBLE);
                            } else {
                                badge.setVisibility(View.INVISIBLE);
                            }


                            // The recycled holder still holds the previous row's bitmap, so it is
                            // cleared and the mask shown before the new load's callback delivers
                            // this row's image.
                            communityImage.setImageBitmap(null);
                            mh.overlay.setVisibility(View.VISIBLE);


                            {
                                // Default options leave Glide's caching on, unlike the "my_ad"
                                // load above.
                                final RequestOptions auxOptions = new RequestOptions();
                                String auxImageLink = AppDefaults.serverUrl + "SPIRAL/" + items.get(position).link + "/" + items.get(position).iconLink;
                                Glide.with(activity.getApplicationContext())
                                        .asBitmap()
                                        .load(auxImageLink)
                                        .apply(auxOptions)
                                        .listener(new BitmapLoadCallback(this, mh, 1))
                                        .submit();
                            }
                        } else {

                            Glide.with(activity.getApplicationContext()).clear(communityImage);
                            badge.setVisibility(View.INVISIBLE);
                        }

                    }

                }
                break;
            }
            default: {
                // Must match the PreviewViewHolder built for non-zero modes.
                PreviewViewHolder mh = (PreviewViewHolder) holder;

                final MyVideoActivity2 activity = ((MyVideoActivity2) this.activity);
                ArrayList<SlideItem> items = this.items;
                if (items.get(position).link.equals("color")) {

                } else if (items.get(position).link.equals("ad")) {

                } else {
                    // The whole row frame is clickable, passing this position with kind 1.
                    mh.cardFrame.setOnClickListener(new ItemClickListener(this, position, 1));

                    RequestOptions options = new RequestOptions();
                    options.centerInside();

                    // This URL is only logged; the load below takes the item's link field itself
                    // as the image address.
                    String auxImageLink = AppUtils.buildSuperFxUrl(items.get(position).link, items.get(position).code);

                    Log.d("xxx", auxImageLink);

                    if (position < 0 && position > items.size() - 1) {
                        Glide.with(activity).clear(mh.previewImage);
                    } else {
                        RequestOptions options2 = new RequestOptions();
                        // Corners rounded at 2% of the width (21 px at 1080). BitmapCallback
                        // receives the bitmap with tag 1 together with the holder, so it can set
                        // the preview image.
                        options2.transform(new RoundedCorners((int) (MyVideoActivity2.screenWidth * 0.02)));
                        Glide.with(activity)
                                .asBitmap()
                                .load(items.get(position).link)
                                .apply(options2)
                                .listener(new BitmapCallback(1, this, mh))
                                .submit();
                    }
                }
                break;
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Both modes report the size of the same list; items must be assigned before the
        // RecyclerView first asks for the count.
        switch (mode) {
            case 0: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    /**
     * The view type decides which layout onCreateViewHolder builds. Mode 0 maps "ad" to 1, "color"
     * to 2, "my_ad" to 4 and everything else to 0. Other modes map "ad" to 1, "color" to 2 and
     * everything else to 0. A null link throws NullPointerException here.
     * onCreateViewHolder has no branch of its own for 4, so "my_ad" rows get the same card as type
     * 0.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0: {
                ArrayList<SlideshowItem> items = this.items;
                // These string checks must stay in step with the type branches in
                // onCreateViewHolder and the link checks in onBindViewHolder.
                if (items.get(position).link.equals("ad")) {
                    return 1;
                } else if (items.get(position).link.equals("color")) {
                    return 2;
                } else if (items.get(position).link.equals("my_ad")) {
                    return 4;
                }
                return 0;
            }
            default: {
                ArrayList<SlideItem> items = this.items;
                // Without a "my_ad" check, such rows in this mode are typed 0 and built as normal
                // preview rows.
                if (items.get(position).link.equals("ad")) {
                    return 1;
                } else if (items.get(position).link.equals("color")) {
                    return 2;
                }
                return 0;
            }
        }
    }
}
