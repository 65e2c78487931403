/*
 * Feeds a RecyclerView from a shared list of SlideItem objects and builds every row's views in
 * code, with sizes scaled from the activity's P and Q values. getItemViewType turns each item's
 * type string into a view type. onCreateViewHolder builds a native-ad card for view type 1, filled
 * from ActivityRouter.nativeAd when the holder is created. Every other view type gets a thumbnail
 * card with a placeholder, spinner, info bar and badges. onBindViewHolder fills titles, counts and
 * badges and starts a Glide bitmap request with an ImageLoadCallback listener, and
 * layoutImageBitmap resizes a holder to a bitmap's height ratio and shows it. The pendingLoads map
 * is the shared state: each bind first cancels the holder's previous request, and clearHolder
 * cancels it too.
 */
package app.slideshow;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.b91;
import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import app.files.AppHelpers;
import app.storage2.AppUtils;
import router.ActivityRouter;
import imaging.ImageLoader;
import app.config.AdConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The class extends the raw RecyclerView.Adapter, so each holder passed in is cast to
 * SlideshowViewHolder and each list element to SlideItem; a list holding any other type fails with
 * ClassCastException during type lookup or binding.
 */
public final class SlideshowAdapter extends RecyclerView.Adapter {

    /**
     * The constructor assigns the list directly and does not copy it, so getItemCount and the
     * bounds check in onBindViewHolder always read the list's current size.
     */
    public final List items;
    /**
     * Supplies the Context for new views and Glide, the layout inflater, the package name that
     * my_ad rows compare against, and the P and Q sizes.
     */
    public final ListDesignSlideshowActivity activity;
    /**
     * Holds at most one in-flight Glide bitmap request per holder, because each put replaces the
     * previous future; that is why binds cancel first. Weak keys let an entry disappear once its
     * holder is garbage collected.
     */
    private final Map<SlideshowViewHolder, com.bumptech.glide.request.FutureTarget<Bitmap>> pendingLoads = new WeakHashMap<>();

    /**
     * Removes the holder's outstanding future and cancels it, so a request from an earlier bind is
     * stopped before the holder is rebound or cleared. A holder with no entry is left as it is.
     */
    private void cancelPendingLoad(SlideshowViewHolder holder) {
        com.bumptech.glide.request.FutureTarget<Bitmap> pending = pendingLoads.remove(holder);
        if (pending != null) {
            pending.cancel(true);
        }
    }

    /**
     * Only stores references; no layout work happens until RecyclerView asks for holders.
     */
    public SlideshowAdapter(ListDesignSlideshowActivity activity, ArrayList arrayList) {
        this.items = arrayList;
        this.activity = activity;
    }

    /**
     * Builds one of two view trees. View type 1 gets the native-ad card; every other type,
     * including 0, 2 and 4 from getItemViewType, gets the thumbnail card. The ad branch returns
     * early, so ad holders never have the thumbnail fields set.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflated item_frame1 provides only the outer layout_item frame; attachToRoot is
        // false, so adding the view to its parent is left to RecyclerView.
        View itemView =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_frame1, viewGroup, false);
        SlideshowViewHolder holder = new SlideshowViewHolder(itemView);

        FrameLayout itemLayout = itemView.findViewById(R.id.layout_item);
        holder.itemLayout = itemLayout;
        // Each shape wraps its content in this CardView. It is first added to fill layout_item
        // with 5 px margins, and the branches below then resize it.
        CardView cardView = new CardView(activity, null);
        holder.cardView = cardView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardView.setLayoutParams(layoutParams);
        itemLayout.addView(cardView);
        // The corner radius scales with P: for P = 1080 it is (int)21.6, which is 21 px. An
        // elevation of 0 removes the card's shadow.
        cardView.setRadius((int)(activity.P * 0.02));
        cardView.setElevation(0);
        cardView.setCardBackgroundColor(Color.parseColor("#2e2e2e"));
        
        // Only items whose type is "ad" produce view type 1.
        if (i == 1) {
            String promotedPackage = AdConfig.promotedPackage;
            // The ad slot is narrower than the 0.5P thumbnail cells, and its height wraps its
            // content. With P = 1080 the frame is 507 px wide.
            itemLayout.getLayoutParams().width = (int)(activity.P * .47);
            itemLayout.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            cardView.getLayoutParams().width = (int)(activity.P * .45);
            cardView.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            itemLayout.setBackgroundColor(Color.WHITE);
            // The card's margins come from Q: with Q = 1920 the sides and bottom get 13 px and the
            // top gets 57 px, which leaves room above the card for the ADS caption added to
            // itemLayout further down.
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -1);
            int margin = (int)(activity.Q * 0.007);
            cardParams.setMargins(margin, (int)(activity.Q * 0.03), margin, margin);
            cardParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            cardView.setLayoutParams(cardParams);

            // The ad is read only once, when the holder is created, because onBindViewHolder
            // returns early for "ad" items. A reused ad holder keeps the ad that was current at
            // its creation, and a holder created while ActivityRouter.nativeAd was null stays
            // collapsed.
            if (ActivityRouter.nativeAd != null) {
                // The view is inflated with a null parent, so it gets layout params only when it
                // is added to the card below.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                dq nativeAd = ActivityRouter.nativeAd;
                // mediaview
                MediaView mediaView = adView.findViewById(R.id.ad_media);
                adView.setMediaView(mediaView);
                // các properties của ads
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                
                // The headline is set only if the registered view is a TextView; its text is the
                // value returned by nativeAd.d().
                if (adView.getHeadlineView() instanceof TextView) {
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
                }

                // The optional views below all follow one rule. A view missing from the layout is
                // skipped. A null value hides the view with INVISIBLE, which keeps its space so
                // the layout does not shift. A non-null value makes the view VISIBLE and fills it.
                View bodyView = adView.getBodyView();
                if (bodyView != null) {
                    if (nativeAd.b() == null) {
                        bodyView.setVisibility(View.INVISIBLE);
                    } else {
                        bodyView.setVisibility(View.VISIBLE);
                        ((TextView) bodyView).setText(nativeAd.b());
                    }
                }

                View callToActionView = adView.getCallToActionView();
                if (callToActionView != null) {
                    if (nativeAd.c() == null) {
                        callToActionView.setVisibility(View.INVISIBLE);
                    } else {
                        callToActionView.setVisibility(View.VISIBLE);
                        ((Button) callToActionView).setText(nativeAd.c());
                    }
                }

                View iconView = adView.getIconView();
                if (iconView != null) {
                    // The icon follows a different rule: when nativeAd.c is null the view is set
                    // to GONE and gives up its space; otherwise its w field is cast to Drawable
                    // and shown.
                    b91 icon = nativeAd.c;
                    if (icon == null) {
                        iconView.setVisibility(View.GONE);
                    } else {
                        Drawable drawable = (Drawable) icon.w;
                        ((ImageView) iconView).setImageDrawable(drawable);
                        iconView.setVisibility(View.VISIBLE);
                    }
                }

                View priceView = adView.getPriceView();
                if (priceView != null) {
                    if (nativeAd.f() == null) {
                        priceView.setVisibility(View.INVISIBLE);
                    } else {
                        priceView.setVisibility(View.VISIBLE);
                        ((TextView) priceView).setText(nativeAd.f());
                    }
                }

                View storeView = adView.getStoreView();
                if (storeView != null) {
                    if (nativeAd.i() == null) {
                        storeView.setVisibility(View.INVISIBLE);
                    } else {
                        storeView.setVisibility(View.VISIBLE);
                        ((TextView) storeView).setText(nativeAd.i());
                    }
                }

                // The rating is converted with floatValue for RatingBar.setRating, and here the
                // value is set before the view is made visible.
                View starRatingView = adView.getStarRatingView();
                if (starRatingView != null) {
                    if (nativeAd.h() == null) {
                        starRatingView.setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) starRatingView).setRating(nativeAd.h().floatValue());
                        starRatingView.setVisibility(View.VISIBLE);
                    }
                }

                View advertiserView = adView.getAdvertiserView();
                if (advertiserView != null) {
                    if (nativeAd.a() == null) {
                        advertiserView.setVisibility(View.INVISIBLE);
                    } else {
                        advertiserView.setVisibility(View.VISIBLE);
                        ((TextView) advertiserView).setText(nativeAd.a());
                    }
                }

                // Binds nativeAd to the view only after every asset view has been registered and
                // filled.
                adView.setNativeAd(nativeAd);
                // The label is reused if ad_unified already has a view with the id ad_label.
                // Otherwise a label is built, given that id, pinned to the top right with 8 px
                // margins and drawn on a translucent white background.
                TextView adLabel = adView.findViewById(R.id.ad_label);
                if (adLabel == null) {
                    adLabel = new TextView(activity);
                    adLabel.setId(R.id.ad_label);
                    FrameLayout.LayoutParams labelParams =
                            new FrameLayout.LayoutParams(-2, -2);
                    labelParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    labelParams.setMargins(8, 8, 8, 8);
                    ImageLoader.applyTextStyle(adLabel, labelParams, TypedValue.COMPLEX_UNIT_SP, 12f, 1);
                    adLabel.setText("Ads");
                    adLabel.setTextColor(Color.parseColor("#000000"));
                    adLabel.setBackgroundColor(Color.parseColor("#99FFFFFF"));
                    adView.addView(adLabel);
                } else {
                    adLabel.setVisibility(View.VISIBLE);
                    adLabel.setText("Ads");
                }
                adView.setBackgroundResource(R.drawable.ad_border_light);
                // Clearing the card's children first leaves the ad view as its only child.
                cardView.removeAllViews();
                cardView.addView(adView);
                // The padding comes from Q: with Q = 1920 it gives 13 px on every side inside the
                // ad border.
                int padding = (int)(activity.Q * 0.007);
                adView.setPadding(padding, padding, padding, padding);
                // A second caption is added to itemLayout rather than the card. It is centred at
                // the top, 0.01P down (10 px for P = 1080), in the space left by the card's larger
                // top margin.
                TextView adText = new TextView(activity);
                FrameLayout.LayoutParams textParams =
                        new FrameLayout.LayoutParams(-2, -2);
                textParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                textParams.topMargin = (int)(activity.P * 0.01);
                ImageLoader.applyTextStyle(adText, textParams, TypedValue.COMPLEX_UNIT_SP, 13f, 1);

                adText.setTextColor(Color.parseColor("#000000"));
                adText.setText("ADS");
                itemLayout.addView(adText);
                return holder;
            } else {
                // no native ad loaded: collapse the ad slot
                itemLayout.setVisibility(View.INVISIBLE);
                // Height 0 together with INVISIBLE makes the row take no vertical space while it
                // still counts as an item in the adapter.
                itemLayout.setBackgroundColor(Color.BLACK);
                itemLayout.getLayoutParams().height = 0;
                return holder;
            }
        }
        // Thumbnail cells start as a 0.5P square holding a 0.45P square card, for example 540 and
        // 486 px for P = 1080; layoutImageBitmap later resizes them to the image's ratio.
        itemLayout.getLayoutParams().width = (int)(activity.P * .5);
        itemLayout.getLayoutParams().height = (int)(activity.P * .5);
        cardView.getLayoutParams().width = (int)(activity.P * .45);
        cardView.getLayoutParams().height = (int)(activity.P * .45);
        // imageFrame stacks its children in the order they are added: placeholder, spinner,
        // thumbnail, then badge. The thumbnail therefore draws over the placeholder and spinner,
        // and the badge draws over everything.
        FrameLayout imageFrame = new FrameLayout(activity);
        holder.imageFrame = imageFrame;
        FrameLayout.LayoutParams framePar_1 = new FrameLayout.LayoutParams((int)(activity.P * .45),(int)(activity.P * .45));
        framePar_1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        imageFrame.setLayoutParams(framePar_1);
        cardView.addView(imageFrame);
        // This dark placeholder fills the card until a bitmap arrives; onBindViewHolder shows it
        // again on every bind, and layoutImageBitmap hides it.
        holder.placeholderImage = new ImageView(activity);
        FrameLayout.LayoutParams placeholderParams = new FrameLayout.LayoutParams((int)(activity.P * .45),(int)(activity.P * .45));
        placeholderParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        holder.placeholderImage.setBackgroundColor(Color.parseColor("#2e2e2e"));
        holder.placeholderImage.setLayoutParams(placeholderParams);
        imageFrame.addView(holder.placeholderImage);
        // A large indeterminate spinner, 0.1P square (108 px for P = 1080), centred over the
        // placeholder while a load is pending.
        ProgressBar progressBar = new ProgressBar(activity,null, android.R.attr.progressBarStyleLarge);
        holder.progressBar = progressBar;
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int)(activity.P * .1),(int)(activity.P * .1));
        layoutParams2.gravity =  Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        progressBar.setLayoutParams(layoutParams2);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        imageFrame.addView(progressBar);
        // The bottom info bar is sized from 0.45P and 0.11P. It holds the trend icon and the view
        // count on the right and the premium icon on the left.
        ViewGroup infoBar = AppHelpers.createBottomCenterFrame(activity, 0, (int)(activity.P * .45),(int)(activity.P * .11));
        cardView.addView(infoBar);
        holder.titleText = new TextView(activity);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(-2, -2);
        param.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        param.leftMargin = (int)(activity.P *.02);
        ImageLoader.applyTextStyle(holder.titleText, param, TypedValue.COMPLEX_UNIT_SP, 13f, 1);
        holder.titleText.setTextColor(Color.parseColor("#ffffff"));
        ViewGroup sectionFrame = AppHelpers.createBottomCenterFrame(activity, 0, (int)(activity.P), (int)(activity.P * .3));
        ViewGroup leftCell = AppHelpers.createBottomLeftFrame(activity, 0, (int)(activity.P / 3), (int)(activity.P * .15));
        sectionFrame.addView(leftCell);
        ViewGroup middleCell = AppHelpers.createBottomLeftFrame(activity, (int)(activity.P / 3), (int)(activity.P / 3), (int)(activity.P * .15));
        sectionFrame.addView(middleCell);
        ViewGroup bottomEndCell = AppHelpers.createBottomRightFrame(activity, (int)(activity.P / 3), (int)(activity.P * .15));
        sectionFrame.addView(bottomEndCell);
        ViewGroup topLeftCell = AppHelpers.createTopLeftFrame(activity, (int)(activity.P / 3), (int)(activity.P * .15));
        sectionFrame.addView(topLeftCell);
        ViewGroup topEndCell = AppHelpers.createTopRightFrame(activity, (int)(activity.P / 3), (int)(activity.P * .15));
        sectionFrame.addView(topEndCell);
        // The trend icon is 0.045P square with a 0.01P right margin, so for P = 1080 it takes 48 +
        // 10 = 58 px from the right edge.
        ImageView trendIcon = new ImageView(activity);
        holder.trendIcon = trendIcon;
        FrameLayout.LayoutParams paramsImg = new FrameLayout.LayoutParams((int)(activity.P * .045),(int)(activity.P * .045));
        paramsImg.rightMargin = (int)(activity.P * 0.01);
        paramsImg.gravity =   Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        trendIcon.setLayoutParams(paramsImg);
        infoBar.addView(trendIcon);
        com.bumptech.glide.Glide.with(activity)
                .load(Uri.parse("file:///android_asset/icon_menu/icon_trend.png"))
                .into(trendIcon);
        holder.viewCountText = new TextView(activity);
        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(-2, -2);
        param1.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // The 0.07P right margin (75 px for P = 1080) clears the 58 px taken by the trend icon and
        // leaves a 17 px gap.
        param1.rightMargin = (int)(activity.P * .07);
        holder.viewCountText.setLayoutParams(param1);
        holder.viewCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        infoBar.addView(holder.viewCountText);

        // The thumbnail starts at P by P; layoutImageBitmap sets it to 0.45P wide once a bitmap's
        // ratio is known.
        holder.thumbnailImage = new ImageView(activity);
        FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(activity.P,activity.P);
        param2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        holder.thumbnailImage.setLayoutParams(param2);
        imageFrame.addView(holder.thumbnailImage);

        // The premium marker is 0.04P square with a 0.02P left margin. It is dimmed to 0.7 alpha
        // and stays hidden until a bind finds category "2".
        ImageView premiumIcon = new ImageView(activity);
        holder.premiumIcon = premiumIcon;
        FrameLayout.LayoutParams param4 = new FrameLayout.LayoutParams((int)(activity.P * .04),(int)(activity.P * .04));
        param4.leftMargin = (int)(activity.P * .02);
        param4.gravity =  Gravity.LEFT | Gravity.CENTER_VERTICAL;
        premiumIcon.setLayoutParams(param4);
        infoBar.addView(premiumIcon);
        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                        .load(Uri.parse("file:///android_asset/icon/premium3.png"))
                        .into(premiumIcon);
        premiumIcon.setAlpha(0.7f);
        premiumIcon.setVisibility(View.INVISIBLE);

        // The badge is 0.1P wide, and its height is that width times 233/424, so P = 1080 gives
        // 108 by 59 px. It sits at the top left of imageFrame and stays hidden until a tag of "1"
        // or "2" is bound.
        holder.tagBadge = new ImageView(activity);
        FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams((int)(activity.P * (0.1)),(int)(activity.P * 0.1 * 233.0 / 424.0));
        param3.leftMargin = (int)(activity.P * .01);
        param3.gravity = Gravity.LEFT | Gravity.TOP;
        holder.tagBadge.setLayoutParams(param3);
        imageFrame.addView(holder.tagBadge);
        holder.tagBadge.setVisibility(View.INVISIBLE);
        return holder;
    }

    /**
     * Resets a thumbnail holder. Besides cancelling the future in pendingLoads, Glide's clear
     * drops any request Glide tracks for the ImageView, and both the bitmap and the drawable are
     * nulled so no earlier image remains. premiumIcon is used without a null check, so the holder
     * must come from the thumbnail branch.
     */
    public final void clearHolder(SlideshowViewHolder holder) {
        // release the bound thumbnail and cancel its pending load
        cancelPendingLoad(holder);
        if (holder.thumbnailImage != null) {
            holder.thumbnailImage.setImageBitmap(null);
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
            requestManager.clear((ImageView) holder.thumbnailImage);
            ((ImageView) holder.thumbnailImage).setImageDrawable(null);
        }

        // The spinner is hidden because a cleared holder has no load in progress.
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.premiumIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps item.type to a view type: "ad" gives 1, "color" gives 2, "my_ad" gives 4, and any other
     * value or a null item gives 0. Only type 1 changes the layout in onCreateViewHolder; types 2
     * and 4 still get thumbnail cards but are kept in separate recycle pools.
     */
    @Override
    public final int getItemViewType(int i) {
        SlideItem item = (SlideItem)items.get(i);
        if (item == null) return 0;
        switch (item.type) {
            case "ad": return 1;
            case "color": return 2;
            case "my_ad": return 4;
            default: return 0;
        }
    }

    // L = lakh (100,000)
    public static String formatCount(long count) {
        // The thresholds are checked from largest to smallest, and each result keeps one decimal
        // using String.format's rounding and the default locale. For example, 1,234,567 gives
        // "1.2M", 250,000 gives "2.5L", 15,320 gives "15.3K" and 999 stays "999". Rounding can
        // reach the next unit's value, as with 999,950 giving "10.0L", and negative counts fall
        // through to plain digits.
        if (count >= 1_000_000_000) {
            return String.format("%.1fB", count / 1_000_000_000.0);
        } else if (count >= 1_000_000) {
            return String.format("%.1fM", count / 1_000_000.0);
        } else if (count >= 100_000) {
            return String.format("%.1fL", count / 100_000.0);
        } else if (count >= 1_000) {
            return String.format("%.1fK", count / 1_000.0);
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Sizes a thumbnail cell to a bitmap and shows it. The ratio scales every height, while the
     * widths stay at 0.5P for the frame and 0.45P for the card, imageFrame and image. With P =
     * 1080 and a ratio of 1.5, the frame is 540 by 810 and the card 486 by 729. P/2 is integer
     * division because P is an int. The holder must come from the thumbnail branch, since
     * placeholderImage, imageFrame and thumbnailImage are all used.
     */
    public static void layoutImageBitmap(SlideshowAdapter adapter, SlideshowViewHolder holder, Bitmap bitmap, float ratio) {
        if (ratio >= 1f) {
            holder.placeholderImage.setVisibility(View.INVISIBLE);
            holder.itemLayout.getLayoutParams().width =  (int)(ListDesignSlideshowActivity.P/2);
            holder.itemLayout.getLayoutParams().height = (int) ((ListDesignSlideshowActivity.P/2) * ratio);
            holder.cardView.getLayoutParams().width = (int)(ListDesignSlideshowActivity.P*0.45);
            holder.cardView.getLayoutParams().height = (int)(ListDesignSlideshowActivity.P*0.45 * ratio);
            // imageFrame gets new params rather than edited ones, which centres it again inside
            // the resized card.
            FrameLayout.LayoutParams par =  new FrameLayout.LayoutParams((int)(ListDesignSlideshowActivity.P*0.45),(int)(ListDesignSlideshowActivity.P*0.45 * ratio));
            par.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            holder.imageFrame.setLayoutParams(par);
            holder.thumbnailImage.getLayoutParams().width = (int)(ListDesignSlideshowActivity.P*0.45);
            holder.thumbnailImage.getLayoutParams().height = (int)(ListDesignSlideshowActivity.P*0.45 * ratio);
            ((ImageView) holder.thumbnailImage).setImageBitmap(bitmap);
            // Hiding the spinner marks the load as finished; the placeholder was already hidden at
            // the start.
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.GONE);
            }
        } else {
            holder.placeholderImage.setVisibility(View.INVISIBLE);
            holder.itemLayout.getLayoutParams().width = (int)(ListDesignSlideshowActivity.P/2);
            holder.itemLayout.getLayoutParams().height = (int) ((ListDesignSlideshowActivity.P/2) * ratio );
            holder.cardView.getLayoutParams().width = (int)(ListDesignSlideshowActivity.P *0.45);
            holder.cardView.getLayoutParams().height = (int)(ListDesignSlideshowActivity.P *0.45 * ratio);
            FrameLayout.LayoutParams par =  new FrameLayout.LayoutParams((int)(ListDesignSlideshowActivity.P*0.45),(int)(ListDesignSlideshowActivity.P*0.45 * ratio));
            par.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            holder.imageFrame.setLayoutParams(par);
            holder.thumbnailImage.getLayoutParams().width = (int)(ListDesignSlideshowActivity.P *0.45);
            holder.thumbnailImage.getLayoutParams().height = (int)(ListDesignSlideshowActivity.P *0.45 * ratio);
            ((ImageView) holder.thumbnailImage).setImageBitmap(bitmap);
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Binds position i. It first cancels any request left from the holder's previous item, then
     * clears the holder for an invalid position or a null item. It skips "color" and "ad" rows and
     * handles "my_ad" rows separately. For every other type it fills the text and icons and starts
     * a thumbnail load recorded in pendingLoads.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SlideshowViewHolder holder = (SlideshowViewHolder) viewHolder;
        // This runs before any early return, so even a bind that exits early leaves no request
        // from the old item running.
        cancelPendingLoad(holder);

        // An out-of-range position or a null item resets the holder instead of throwing.
        if (i < 0 || i >= items.size())  {
            clearHolder(holder);
            return;
        }
        SlideItem item = (SlideItem) items.get(i);
        if (item == null) {
            clearHolder(holder);
            return;
        }
        final String type = item.type;
        final String category2 = item.category;
        final String title2 = item.title;
        final String view2 = item.views;
        final String tag2 = item.tag;

        // Color and ad rows get no per-bind work: ad content was fixed in onCreateViewHolder, and
        // color rows keep the thumbnail card as it was built.
        if ("color".equals(type) || "ad".equals(type)) {
            return;
        }

        // badge: "1" = new, "2" = hot
        holder.tagBadge.setVisibility(View.INVISIBLE);
        // The badge was hidden first so that a reused holder does not keep the previous item's
        // badge. Any other tag value, including null, leaves it hidden. Both icons come from the
        // assets through Glide with centerInside.
        if (tag2 != null) {
            if(tag2.equals("1")) {
                holder.tagBadge.setAdjustViewBounds(true);
                com.bumptech.glide.Glide.with(activity).load(Uri.parse("file:///android_asset/icon/icon_new.png")).centerInside().into(holder.tagBadge);
                holder.tagBadge.setVisibility(View.VISIBLE);
            } else if (tag2.equals("2")){
                com.bumptech.glide.Glide.with(activity).load(Uri.parse("file:///android_asset/icon/icon_hot.png")).centerInside().into(holder.tagBadge);
                holder.tagBadge.setAdjustViewBounds(true);
                holder.tagBadge.setVisibility(View.VISIBLE);
            }
        }

        // Xử lý my_ad riêng
        if ("my_ad".equals(type)) {
            // A my_ad row is shown only when AdConfig.promotedPackage differs from this app's own
            // package name; when they match, the row collapses to 0 by 0.
            if (!AdConfig.promotedPackage.equals(activity.getPackageName())) {

                // The banner URL joins AppDefaults.serverUrl, "AD_LIST/" and AdConfig.bannerFile
                // without adding a separator before AD_LIST, so serverUrl must already end with a
                // slash.
                String path = app.storage.AppDefaults.serverUrl + "AD_LIST/" +
                        AdConfig.bannerFile;
                // The trend icon is hidden for banners, and the spinner is shown while the banner
                // loads.
                holder.trendIcon.setVisibility(View.INVISIBLE);
                if (holder.progressBar != null)
                    holder.progressBar.setVisibility(View.VISIBLE);
                // Both the disk cache and the memory cache are skipped, so every bind fetches the
                // banner again.
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);

                // The future is stored so that the next bind or clearHolder can cancel it.
                // ImageLoadCallback gets 1 here and 0 for thumbnails, and ItemClickListener below
                // gets 1 as well.
                pendingLoads.put(holder, com.bumptech.glide.Glide.with(activity.getApplicationContext())
                        .asBitmap()
                        .load(path)
                        .apply(options)
                        .listener(new ImageLoadCallback(this, holder, 1))
                        .submit());

                holder.cardView.setOnClickListener(
                        new ItemClickListener(this, i, 1));
            } else {
                // Zero width and height make the row take no space; in both cases itemLayout ends
                // up black.
                holder.itemLayout.getLayoutParams().width = 0;
                holder.itemLayout.getLayoutParams().height = 0;
            }
            holder.itemLayout.setBackgroundColor(Color.BLACK);
            return;
        }

        // Regular rows get an ItemClickListener built with the position and 0. The listener is
        // replaced on every bind, so it always carries the current position.
        holder.cardView.setOnClickListener(
                new ItemClickListener(this, i, 0));

        // Titles are shown with a leading "#". Titles of up to 15 characters are used as they are,
        // longer ones go through gf1.k with 0, 15 and "..", and a null or empty title shows
        // "#Funny Video". For example, "Birthday" shows "#Birthday".
        if (title2 != null && !title2.isEmpty()) {
            String s;
            if (title2.length() > 15) {
                s="#"+gf1.k(0, 15, title2, "..", new StringBuilder());
            } else {
                s="#"+title2;
            }
            holder.titleText.setText(s);
        } else {
            holder.titleText.setText("#Funny Video");
        }

        // Numeric view strings are shortened by formatCount, for example "15320" becomes "15.3K".
        // Text that is not an int, including numbers beyond the int range such as "3000000000",
        // throws NumberFormatException and is shown unchanged. A null or empty value clears the
        // text, so a reused holder shows no old count.
        if (view2 != null && !view2.isEmpty()) {
            try {
                int viewCount = Integer.parseInt(view2);
                holder.viewCountText.setText(formatCount(viewCount));
            } catch (NumberFormatException e) {
                holder.viewCountText.setText(view2); // fallback
            }
        } else {
            holder.viewCountText.setText("");
        }

        holder.viewCountText.setTextColor(Color.parseColor("#ffffff"));
        // The premium icon is set in both branches, so a reused holder never keeps the previous
        // item's state.
        if("2".equals(category2)) {
            holder.premiumIcon.setVisibility(View.VISIBLE);
        } else {
            holder.premiumIcon.setVisibility(View.INVISIBLE);
        }
        // The old bitmap is removed and the placeholder and spinner are shown before the new load
        // starts, so a reused holder shows the placeholder instead of the previous item's image
        // while it waits.
        holder.thumbnailImage.setImageBitmap(null);
        holder.placeholderImage.setVisibility(View.VISIBLE);
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.VISIBLE);
        }

        // Thumbnails use Glide's AUTOMATIC disk caching, unlike the uncached banner; the URL comes
        // from AppUtils.buildSuperFxUrl with the item's type and url.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
        String path = AppUtils.buildSuperFxUrl( type,item.url);

        // The request is recorded in pendingLoads so that a later bind or clearHolder on this
        // holder cancels it, and its result goes to ImageLoadCallback with 0.
        pendingLoads.put(holder, com.bumptech.glide.Glide.with(activity)
                .asBitmap()
                .load(path)
                .apply(options)
                .listener(new ImageLoadCallback(this, holder, 0))
                .submit());
    }

    @Override
    public final int getItemCount() {
        // Counts every element of items, including null entries and ad or color rows; binding a
        // null entry clears the holder.
        return items.size();
    }

}
