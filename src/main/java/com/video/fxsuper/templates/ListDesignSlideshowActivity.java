/*
 * Builds the template home screen entirely in code. onCreate first copies the real display size
 * into the static size fields, then lays out the header, chip row, two-column grid, offline bar,
 * settings panel and bottom bar, and finally starts LoadDataTask and loadThemes. loadThemes fills
 * items with one ad cell and eleven "color" placeholders, refreshes the grid, then starts
 * TemplateLoadTask. That task's result either replaces every item after index 0 or shows the
 * offline bar. A chip tap changes category and reruns loadThemes, and so does a storage-permission
 * result.
 */
package com.video.fxsuper.templates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.dq;
import com.video.fxsuper.R;

import app.ads.EncodeTask;
import app.ads.LoadDataTask;
import app.listeners.SlideshowClickListener;
import app.listeners.SlideshowMenuClickListener;
import app.listeners.SlideshowTabTouchListener;
import app.listeners.SlideshowTouchListener;
import app.net.ActionRunnable;
import app.net.HttpClient;
import app.slideshow.SlideItem;
import app.slideshow.SlideshowAdapter;
import app.storage2.AppUtils;
import app.video.VideoDefaults;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Video template home: category chips (LoadDataTask), a grid of the server's templates
 * (SlideshowAdapter; a cell opens PreviewVideoActivity), a bottom bar (home, My videos, All
 * products, settings) and a settings panel. While offline the grid shows "color" placeholders and
 * a "No internet" bar that reloads.
 */
public class ListDesignSlideshowActivity extends Activity {
    /** Screen width and height; the other size bases the app's screens read are set from them. */
    public static int P;
    /**
     * Assigned in onCreate in the same chained statement as screenHeight, so the two always hold
     * the same value.
     */
    public static int Q;
    public static int screenWidth;
    public static int screenHeight;
    public static int displayWidth;
    public static int displayHeight;
    public static int designWidth;
    public static int designHeight;
    public static int contentWidth;
    public static int contentHeight;
    public static int displaySize;
    public static int baseSize;
    public static int adWidth;
    public static int counter;
    /**
     * Used both to request the storage permission and to match its result; a result with any other
     * code is ignored.
     */
    public static int REQUEST_CODE = 289;
    /** The grid's list; the adapter and the cell clicks read it by position. */
    public static final ArrayList slideItems = new ArrayList();
    /**
     * Refers to the same list object as slideItems rather than a copy, so a change made through
     * either name shows through both.
     */
    public static final ArrayList cachedThemes = slideItems;
    /**
     * Built once when the class initialises, so a later change to AppDefaults.serverUrl is not
     * picked up.
     */
    public static final String LIST_URL = app.storage.AppDefaults.serverUrl + "get_all_video_super.php";

    /**
     * Index 0 always holds the in-house "my_ad" cell; the rest are placeholders until
     * TemplateLoadTask replaces them with templates.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Holds one TextView per chip, in the order the chips were added; a chip click recolours every
     * entry.
     */
    public final ArrayList chipLabels = new ArrayList();
    public SlideshowAdapter adapter;
    public RecyclerView recyclerView;
    public FrameLayout mainContent;
    public FrameLayout topFrame;
    public FrameLayout recyclerContainer;
    public FrameLayout settingsPanel;
    public FrameLayout offlineOverlay;
    public FrameLayout menuBar;
    public CardView adCard;
    public LinearLayout chipRow;
    /** Set by a cell click while its preview opens; cleared when the list shows again. */
    public boolean reloadPending;
    /**
     * Counts storage denials; onRequestPermissionsResult uses it to decide when to send the user
     * to the app settings.
     */
    public int permissionRequestCount = 0;
    /** Category of the shown list; "All" lists every template. */
    public String category = "All";

    /** Binds a loaded native ad into the ad_unified views (headline, body, action, icon, ...). */
    public static void populateNativeAdView(Activity activity, dq nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        setAdText(adView.getBodyView(), nativeAd.b());
        setAdText(adView.getCallToActionView(), nativeAd.c());
        setAdText(adView.getPriceView(), nativeAd.f());
        setAdText(adView.getStoreView(), nativeAd.i());
        setAdText(adView.getAdvertiserView(), nativeAd.a());
        View iconView = adView.getIconView();
        if (iconView != null) {
            // A null c field hides the icon with GONE, so it takes no space, unlike the INVISIBLE
            // used for text and stars.
            if (nativeAd.c == null) {
                iconView.setVisibility(View.GONE);
            } else {
                ((ImageView) iconView).setImageDrawable((Drawable) nativeAd.c.w);
                iconView.setVisibility(View.VISIBLE);
            }
        }
        View starsView = adView.getStarRatingView();
        if (starsView != null) {
            if (nativeAd.h() == null) {
                starsView.setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) starsView).setRating(nativeAd.h().floatValue());
                starsView.setVisibility(View.VISIBLE);
            }
        }
        // Called only after every asset has been bound to its view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * A null view does nothing. Null text hides the view with INVISIBLE, so it keeps its layout
     * space. Any other view must be a TextView, or the cast throws.
     */
    static void setAdText(View view, String text) {
        if (view == null) {
            return;
        }
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            ((TextView) view).setText(text);
        }
    }

    /** Adds a category chip under the header; a tap lists that category. */
    public final void addCategoryChip(String label) {
        CardView chip = new CardView(this, null);
        // The chip is wrap_content wide and a third of 32% of screen width high; at width 1080
        // that is 345.6 / 3, so 115 px.
        LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(-2, (int) (screenWidth * 0.32 / 3.0));
        chipParams.setMargins(10, 5, 5, 5);
        chipParams.gravity = Gravity.CENTER_VERTICAL;
        chip.setLayoutParams(chipParams);
        // The radius is 5% of screen width, truncated to an int before conversion to float; 54 px
        // at width 1080.
        chip.setRadius((float) ((int) (screenWidth * 0.05)));
        chip.setCardBackgroundColor(Color.parseColor("#2e2e2e"));
        chip.setElevation(0.0f);
        TextView text = new TextView(this);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-2, -2);
        textParams.gravity = Gravity.CENTER;
        text.setLayoutParams(textParams);
        text.setTextSize(2, 13.0f);
        // The chip matching the current category starts red; every other chip starts white.
        text.setTextColor(Color.parseColor(label.equals(category) ? "#fa384f" : "#ffffff"));
        // Seven spaces on each side widen the wrap_content chip around its label.
        text.setText("       " + label + "       ");
        chip.addView(text);
        chipRow.addView(chip);
        chipLabels.add(text);
        // The listener keeps its own TextView so it can highlight that chip after resetting the
        // others.
        chip.setOnClickListener(new ChipClickListener(this, label, text));
    }

    public static final class ChipClickListener implements View.OnClickListener {
        public final ListDesignSlideshowActivity activity;
        public final String label;
        public final TextView text;

        public ChipClickListener(ListDesignSlideshowActivity activity, String label, TextView text) {
            this.activity = activity;
            this.label = label;
            this.text = text;
        }

        @Override
        public final void onClick(View view) {
            // Every chip goes white first, so after this click only the tapped chip is red.
            for (Object other : activity.chipLabels) {
                ((TextView) other).setTextColor(Color.parseColor("#ffffff"));
            }
            text.setTextColor(Color.parseColor("#fa384f"));
            activity.category = label;
            // Each tap starts another TemplateLoadTask without stopping the earlier one. Each task
            // clears and refills items when it finishes, so the list shows the last task to
            // finish.
            activity.loadThemes();
        }
    }

    /**
     * Shows the in-house ad cell (its settings load with EncodeTask kind 0) and placeholders, then
     * loads the template list of the chosen category from the server below it.
     * Needs the storage permission, which is asked for first.
     */
    public final void loadThemes() {
        // 0 is PERMISSION_GRANTED. The permission is requested only below API 30; from API 30 on,
        // loading goes ahead whether or not it is granted.
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0
                && Build.VERSION.SDK_INT < 30) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_CODE);
            // Returns without loading anything; onRequestPermissionsResult calls loadThemes again
            // once the user answers.
            return;
        }
        AppUtils.createDirectories();
        items.clear();
        // TemplateLoadTask keeps index 0 and replaces only what follows it.
        items.add(new SlideItem("my_ad"));
        new EncodeTask(this, 0).execute(new String[0]);
        // The bound i <= 10 adds 11 placeholders, so items holds 12 entries until the answer
        // arrives.
        for (int i = 0; i <= 10; i++) {
            items.add(new SlideItem("color"));
        }
        // Refreshes before the network call so the placeholders appear at once.
        refreshList();
        // The task captures the category as it is now; a later chip tap does not change what this
        // task requests.
        new TemplateLoadTask(this, category).execute();
    }

    public final void refreshList() {
        // runOnUiThread runs the action at once when already on the UI thread and otherwise posts
        // it, so this may be called from any thread.
        runOnUiThread(new ActionRunnable(3, (Object) this));
    }

    /**
     * POSTs style (and type_art for a category) to the list endpoint through the app's HttpClient;
     * the answer {success, table_biugo_magic_super:[{link, icon, text_name, download_count,
     * like_count, type, music, lock1, style, view, tag}]} replaces the placeholders. No answer
     * shows the "No internet" bar.
     */
    public static final class TemplateLoadTask extends AsyncTask<Void, Void, ArrayList> {
        public final ListDesignSlideshowActivity activity;
        public final String category;

        public TemplateLoadTask(ListDesignSlideshowActivity activity, String category) {
            this.activity = activity;
            this.category = category;
        }

        @Override
        public final ArrayList doInBackground(Void... voids) {
            ArrayList params = new ArrayList();
            // Concatenating with "" turns the numeric style id into the string value the pair
            // needs.
            params.add(new BasicNameValuePair("style", "" + VideoDefaults.styleId));
            // For "All" no type_art pair is sent at all.
            if (!category.equals("All")) {
                params.add(new BasicNameValuePair("type_art", category));
            }
            try {
                JSONObject json = HttpClient.requestJson(LIST_URL, "POST", params);
                // A null answer, or a success value other than exactly 1, returns null, which
                // onPostExecute treats the same as no connection.
                if (json == null || json.getInt("success") != 1) {
                    return null;
                }
                JSONArray rows = json.getJSONArray("table_biugo_magic_super");
                ArrayList list = new ArrayList();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // optString gives an empty string for a missing key, so a row with absent
                    // fields still becomes an item. The arguments must stay in the order of
                    // SlideItem's constructor.
                    list.add(new SlideItem(row.optString("link"), row.optString("icon"), row.optString("text_name"),
                            row.optString("download_count"), row.optString("like_count"), row.optString("type"),
                            row.optString("music"), row.optString("lock1"), row.optString("style"),
                            row.optString("view"), row.optString("tag")));
                }
                return list;
            } catch (Exception e) {
                // Any network or JSON exception also becomes null, so it shows the same offline
                // bar.
                return null;
            }
        }

        @Override
        public final void onPostExecute(ArrayList list) {
            // Drops the result when the screen is closing, so no views are touched after the user
            // has left.
            if (activity.isFinishing()) {
                return;
            }
            if (list == null) {
                // On failure the placeholders stay in place; the overlay's click listener is there
                // to retry.
                activity.offlineOverlay.setVisibility(View.VISIBLE);
                return;
            }
            activity.offlineOverlay.setVisibility(View.INVISIBLE);
            // Clearing subList(1, size) keeps the ad cell and needs items to be non-empty, which
            // loadThemes ensures by adding "my_ad" first. An empty template array leaves only the
            // ad cell.
            activity.items.subList(1, activity.items.size()).clear();
            activity.items.addAll(list);
            activity.refreshList();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; without it,
            // setStatusBarColor has no effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.parseColor("#000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_met1);
        if (Build.VERSION.SDK_INT != 26) {
            // On API 26 the declared orientation is left alone; elsewhere -1 (unspecified) lets
            // the system choose.
            setRequestedOrientation(-1);
        }
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, so every size field below is based on the full
        // physical display.
        display.getRealMetrics(outMetrics);
        // The chained assignment gives every width field the same value; nothing after this line
        // sets them separately.
        screenWidth = P = displayWidth = designWidth = contentWidth = displaySize = baseSize = adWidth = outMetrics.widthPixels;
        screenHeight = Q = displayHeight = designHeight = contentHeight = outMetrics.heightPixels;

        mainContent = findViewById(R.id.main_content);
        mainContent.setBackgroundColor(Color.BLACK);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        mainContent.addView(rootLayout);

        // header: title, My videos icon, category chips and the ad card
        topFrame = new FrameLayout(this);
        topFrame.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        rootLayout.addView(topFrame);
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        topFrame.addView(header, new FrameLayout.LayoutParams(-1, -2));
        FrameLayout titleBar = new FrameLayout(this);
        // The title bar is 7% of screen height; the title and the My videos icon are vertically
        // centred within it.
        header.addView(titleBar, new LinearLayout.LayoutParams(-1, (int) (screenHeight * 0.07)));
        TextView title = new TextView(this);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-2, -2);
        titleParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        titleParams.leftMargin = (int) (screenWidth * 0.04);
        title.setLayoutParams(titleParams);
        title.setTextSize(2, 18.0f);
        title.setTextColor(Color.WHITE);
        title.setText("Video Templates");
        titleBar.addView(title);
        ImageView myVideoIcon = new ImageView(this);
        FrameLayout.LayoutParams myVideoParams = new FrameLayout.LayoutParams((int) (screenHeight * 0.04), (int) (screenHeight * 0.04));
        myVideoParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        myVideoParams.rightMargin = (int) (screenWidth * 0.04);
        myVideoIcon.setLayoutParams(myVideoParams);
        titleBar.addView(myVideoIcon);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/myphoto.png")).into(myVideoIcon);
        myVideoIcon.setOnTouchListener(new SlideshowTouchListener(this, myVideoIcon, 1));
        HorizontalScrollView chipScroll = new HorizontalScrollView(this);
        chipScroll.setHorizontalScrollBarEnabled(false);
        // The 20 extra pixels leave room for the chips' 5 px top and bottom margins.
        header.addView(chipScroll, new LinearLayout.LayoutParams(-1, (int) (screenWidth * 0.32 / 3.0) + 20));
        chipRow = new LinearLayout(this);
        chipScroll.addView(chipRow);
        // Only the "All" chip is added here. It starts red because category starts as "All".
        addCategoryChip("All");
        adCard = new CardView(this, null);
        adCard.setCardBackgroundColor(Color.BLACK);
        header.addView(adCard, new LinearLayout.LayoutParams(-1, -2));

        // the template grid, with the "No internet" bar over it
        recyclerContainer = new FrameLayout(this);
        // A height of 0 with weight 1 makes the grid fill whatever the vertical rootLayout leaves
        // after the header.
        recyclerContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        rootLayout.addView(recyclerContainer);
        recyclerView = new RecyclerView(this, null);
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter is given the static slideItems list, not the instance items list.
        adapter = new SlideshowAdapter(this, slideItems);
        recyclerView.setAdapter(adapter);
        recyclerContainer.addView(recyclerView);
        offlineOverlay = new FrameLayout(this);
        FrameLayout.LayoutParams offlineParams = new FrameLayout.LayoutParams(-1, (int) (screenHeight * 0.1));
        offlineParams.gravity = Gravity.TOP;
        offlineOverlay.setLayoutParams(offlineParams);
        offlineOverlay.setBackgroundColor(Color.RED);
        offlineOverlay.setAlpha(0.8f);
        TextView offlineText = new TextView(this);
        FrameLayout.LayoutParams offlineTextParams = new FrameLayout.LayoutParams(-2, -2);
        offlineTextParams.gravity = Gravity.CENTER;
        offlineText.setLayoutParams(offlineTextParams);
        offlineText.setTextColor(Color.WHITE);
        offlineText.setText("No internet! Press to load again");
        offlineOverlay.addView(offlineText);
        // Starts hidden; only TemplateLoadTask shows or hides it.
        offlineOverlay.setVisibility(View.INVISIBLE);
        offlineOverlay.setOnClickListener(new SlideshowMenuClickListener(this, 3));
        recyclerContainer.addView(offlineOverlay);

        // settings panel, over the grid while shown
        settingsPanel = new FrameLayout(this);
        FrameLayout.LayoutParams settingsParams = new FrameLayout.LayoutParams(-1, -1);
        // The bottom margin equals the bottom bar's 8% height, so the panel stops just above the
        // bar.
        settingsParams.bottomMargin = (int) (screenHeight * 0.08);
        settingsPanel.setLayoutParams(settingsParams);
        settingsPanel.setBackgroundColor(Color.WHITE);
        settingsPanel.setVisibility(View.GONE);
        // Added to mainContent after rootLayout, so it draws over the grid whenever it is visible.
        mainContent.addView(settingsPanel);
        // The top margins of 20%, 30%, 40% and 50% of screen height stack the 8%-tall buttons with
        // 2% gaps between them.
        addSettingsButton("PRIVACY POLICY", 0.2, new SlideshowMenuClickListener(this, 0));
        addSettingsButton("Review App", 0.3, new SlideshowMenuClickListener(this, 1));
        // mode 0 shows the consent privacy options form (mode 1 is the consent check before an ad)
        addSettingsButton("Privacy options", 0.4, new SlideshowClickListener(this, 0));
        addSettingsButton("Back", 0.5, new SlideshowMenuClickListener(this, 2));

        // bottom bar: home, My videos, All products, settings
        menuBar = new FrameLayout(this);
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(-1, (int) (screenHeight * 0.08));
        menuParams.gravity = Gravity.BOTTOM;
        menuBar.setLayoutParams(menuParams);
        menuBar.setBackgroundColor(Color.BLACK);
        mainContent.addView(menuBar);
        ((LinearLayout.LayoutParams) recyclerContainer.getLayoutParams()).bottomMargin = (int) (screenHeight * 0.08);
        String[] icons = {"menu_new/home.png", "menu_new/myphoto.png", "menu_new/rate.png", "menu_new/setting.png"};
        ImageView[] tabs = new ImageView[4];
        for (int i = 0; i < 4; i++) {
            tabs[i] = new ImageView(this);
            FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams((int) (screenHeight * 0.045), (int) (screenHeight * 0.045));
            tabParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            // Centres each icon in its quarter of the width. At width 1080 and height 2000 the
            // icon is 90 px and each quarter is 270 px, so tab 1 gets 270 + (270 - 90) / 2 = 360.
            tabParams.leftMargin = screenWidth * i / 4 + (screenWidth / 4 - (int) (screenHeight * 0.045)) / 2;
            tabs[i].setLayoutParams(tabParams);
            // Home starts fully opaque, marking it as the active tab; the other three start at
            // half alpha.
            tabs[i].setAlpha(i == 0 ? 1.0f : 0.5f);
            menuBar.addView(tabs[i]);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/" + icons[i])).into(tabs[i]);
        }
        // Each listener receives the touched tab first, then the other three, then its own index 0
        // to 3.
        tabs[0].setOnTouchListener(new SlideshowTabTouchListener(this, tabs[0], tabs[1], tabs[2], tabs[3], 0));
        tabs[1].setOnTouchListener(new SlideshowTabTouchListener(this, tabs[1], tabs[0], tabs[2], tabs[3], 1));
        tabs[2].setOnTouchListener(new SlideshowTabTouchListener(this, tabs[2], tabs[0], tabs[1], tabs[3], 2));
        tabs[3].setOnTouchListener(new SlideshowTabTouchListener(this, tabs[3], tabs[0], tabs[1], tabs[2], 3));

        new LoadDataTask(this).execute(new String[0]);
        loadThemes();
    }

    public final void addSettingsButton(String label, double top, View.OnClickListener listener) {
        CardView card = new CardView(this, null);
        // Each button is 60% of screen width by 8% of screen height, centred horizontally.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenHeight * 0.08));
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = (int) (screenHeight * top);
        card.setLayoutParams(params);
        card.setRadius(screenWidth * 0.05f);
        card.setElevation(10.0f);
        TextView text = new TextView(this);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-2, -2);
        textParams.gravity = Gravity.CENTER;
        text.setLayoutParams(textParams);
        text.setText(label);
        card.addView(text);
        card.setOnClickListener(listener);
        settingsPanel.addView(card);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and an empty result array, which is what a cancelled request
        // delivers.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        // 0 is PERMISSION_GRANTED; loading restarts straight away.
        if (grantResults[0] == 0) {
            loadThemes();
        } else if (permissionRequestCount++ > 10) {
            Toast.makeText(this, "Please grant Permission to use app", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            // Calling loadThemes again requests the permission once more, so each denial below the
            // limit leads to another request.
            loadThemes();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared on every resume, including the first one after onCreate.
        reloadPending = false;
    }

    @Override
    public final void onDestroy() {
        // Detaching the adapter before super.onDestroy lets the RecyclerView release the views the
        // adapter bound.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }
}
