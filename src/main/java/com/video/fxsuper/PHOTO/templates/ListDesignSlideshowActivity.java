/*
 * Builds the whole screen in code: a header with the back icon, a title and a horizontal row of
 * filter tabs; a two-column staggered list whose adapter reads the static themeItems; a four-icon
 * bottom bar; a hidden settings page with privacy and review cards; and a hidden no-internet bar.
 * onCreate builds the views, then asks for storage permission. Once storage access is found or
 * granted, loadThemes seeds placeholder items and starts a background fetch whose URL depends on
 * AppDefaults.initialState. refreshList posts a runnable to the UI thread. onActivityResult chains
 * three screens through request codes 17, 21 and 22.
 */
package com.video.fxsuper.PHOTO.templates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import tasks.MusicScanTask;

import app.storage.StoragePaths;
import app.storage.AppDefaults;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.MobileAds;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.PHOTO.photospiral.MainDesignPhotoActivity;
import com.video.fxsuper.PHOTO.photospiral.ProcessingCutActivity;
import com.video.fxsuper.R;

import app.ads.ActionClickListener;
import app.ads.AdInitListener;
import app.ads.AppState;
import app.ads.EncodeTask;
import app.ads.FilterTabClickListener;
import app.ads.LoadDataTask;
import app.ads.LoadSpiralTask;
import app.ads.ScaleTouchListener;

import app.feed.SlideshowAdapter;
import app.feed.SlideshowItem;

import tasks.DispatchRunnable;

import views.ViewFactory;
import imaging.ImageLoader;
import app.net.HttpClient;

import java.util.ArrayList;

public class ListDesignSlideshowActivity extends Activity {
    /**
     * Static, so every instance shares them. onCreate sets both before any layout math, and addTab
     * reads screenWidth, so tabs must only be added after onCreate has set it.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Set only in onRequestPermissionsResult when the user grants access. Finding the permission
     * already granted in checkPermissionAndLoad leaves it false.
     */
    public boolean permissionGranted;
    /**
     * Counts denied permission answers. After enough denials, the activity sends the user to the
     * system settings screen instead of asking again.
     */
    public int permissionRequestCount = 0;
    public FrameLayout noInternetLayout;
    /**
     * Collects the tab labels in the order addTab creates them, plus the header title added in
     * onCreate.
     */
    public final ArrayList textViews = new ArrayList<>();
    public FrameLayout headerLayout;
    public CardView headerCard;
    public LinearLayout tabLayout;
    public RecyclerView recyclerView;
    public SlideshowAdapter adapter;
    public FrameLayout listLayout;
    public boolean refreshing = false;
    public final ArrayList items = new ArrayList<>();
    public FrameLayout mainContent;
    public FrameLayout menuLayout;
    public FrameLayout gridLayout;
    public CardView bottomCard;
    public FrameLayout settingsLayout;
    public LinearLayout rootLayout;
    /**
     * Each tab is a frame holding a rounded card with a padded label. On a 1080 px wide screen,
     * the card is 1080 * 0.32 / 3 = 115 px tall with a 54 px corner radius. Gravity 17 centers the
     * card in its frame and the label in its card.
     */
    public final void addTab(String s) {
        FrameLayout frame = new FrameLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 17;
        layoutParams.setMargins(10, 0, 0, 10);
        frame.setLayoutParams(layoutParams);
        this.tabLayout.addView(frame);
        CardView card = new CardView(this, null);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, (int) (screenWidth * 0.32 / 3.0));
        layoutParams2.setMargins(5, 5, 5, 5);
        layoutParams2.gravity = 17;
        card.setLayoutParams(layoutParams2);
        frame.addView(card);
        card.setRadius((float) ((int) (screenWidth * 0.05)));
        card.setCardBackgroundColor(Color.parseColor("#140c46"));
        card.setElevation(0.0f);
        TextView label = new TextView(this);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams3.gravity = 17;
        label.setLayoutParams(layoutParams3);
        // Unit 2 is scaled pixels, so the label follows the user's font size setting.
        label.setTextSize(2, 13.0f);
        label.setTextColor(Color.parseColor("#ffffff"));
        card.addView(label);
        label.setText("       " + s + "       ");
        this.textViews.add(label);
        // The "All" tab starts in the highlight color, since it is the tab shown first.
        if (s.equals("All")) {
            label.setTextColor(Color.parseColor("#fa384f"));
        }
        frame.setOnClickListener(new FilterTabClickListener(this, s, label));
    }

    /**
     * Does nothing once permissionGranted is true. Otherwise, a result of 0 (granted) loads at
     * once, and any other result asks the system, whose answer arrives in
     * onRequestPermissionsResult with code 289.
     */
    public final void checkPermissionAndLoad() {
        if (!this.permissionGranted) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                loadThemes();
                new MusicScanTask(3, this).execute(new Void[0]);
                return;
            }
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 289);
        }
    }

    /**
     * Rounds dp to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public final int dpToPx(float f) {
        return (int) ((f * getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every step of the chain needs RESULT_OK, so a cancelled screen ends the chain there.
        if (resultCode == RESULT_OK) {
            // Code 17 sets the limit to 1 and opens the gallery. Its result (21) opens the
            // processing screen, whose result (22) opens the design screen. The same
            // AppState.indexD value is passed along each step.
            if (requestCode == 17) {
                AppState.indexD = 1;
                Intent i = new Intent(this, GalleryActivityCutBody.class);
                i.putExtra("limit_number", AppState.indexD);
                startActivityForResult(i, 21);
            }
            if (requestCode == 21) {
                Intent i2 = new Intent(this, ProcessingCutActivity.class);
                i2.putExtra("limit_number", AppState.indexD);
                startActivityForResult(i2, 22);
            }
            if (requestCode == 22) {
                Intent i3 = new Intent(this, MainDesignPhotoActivity.class);
                i3.putExtra("limit_number", AppState.indexD);
                startActivity(i3);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            // Integer.MIN_VALUE is the flag that makes the window draw the system bar backgrounds,
            // which setStatusBarColor needs to take effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.parseColor("#000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView((int) R.layout.activity_met1);
        int i = Build.VERSION.SDK_INT;
        // On API 26 the orientation set for the activity is left as it is. On other versions, -1
        // leaves the orientation unspecified.
        if (i != 26) {
            setRequestedOrientation(-1);
        }
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        // This real-metrics height is replaced a few lines below.
        screenHeight = outMetrics.heightPixels;
        MobileAds.initialize(this, new AdInitListener(0));
        Point pt = new Point();
        display.getSize(pt);
        // getSize leaves out system decoration such as the navigation bar, so it can be smaller
        // than the real height. Every height computed below uses this value, while screenWidth
        // keeps the real width.
        screenHeight = pt.y;
        this.mainContent = (FrameLayout) findViewById(R.id.main_content);
        this.mainContent.setBackgroundColor(-16777216);
        AppDefaults.initialState = 1;
        this.rootLayout = new LinearLayout(this);
        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(-1, -1);
        this.rootLayout.setOrientation(1);
        this.rootLayout.setLayoutParams(p1);
        this.headerCard = new CardView(this, null);
        // All three children of the vertical rootLayout are match-parent with weights 0.8, 0.2 and
        // 0.9. Each starts at the parent height H, and the 2H overflow is taken back in proportion
        // to weight, giving about 0.16H for the header, 0.79H for the list and 0.05H for the
        // bottom card. The smallest weight therefore gets the largest share.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -1, 0.8f);
        linearLayoutParams.gravity = 48;
        this.headerCard.setLayoutParams(linearLayoutParams);
        this.rootLayout.addView(this.headerCard);
        this.headerCard.setElevation(0.0f);
        this.settingsLayout = ViewFactory.createPageLayout(this, (int) (((double) screenHeight) * 0.06d), screenWidth, screenHeight);
        // Added before rootLayout, so rootLayout draws on top of it in the frame. The settings
        // page starts invisible.
        this.mainContent.addView(this.settingsLayout);
        this.mainContent.addView(this.rootLayout);
        this.listLayout = new FrameLayout(this);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(-1, -1, 0.2f);
        p2.gravity = 48;
        this.listLayout.setLayoutParams(p2);
        this.rootLayout.addView(this.listLayout);
        this.bottomCard = new CardView(this, null);
        LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(-1, -1, 0.9f);
        p3.gravity = 80;
        this.bottomCard.setLayoutParams(p3);
        this.bottomCard.setRadius(0.0f);
        this.bottomCard.setElevation((float) dpToPx(10.0f));
        this.rootLayout.addView(this.bottomCard);
        this.gridLayout = (FrameLayout) findViewById(R.id.layoutGrid);
        this.gridLayout.setVisibility(View.VISIBLE);
        this.settingsLayout.setVisibility(View.INVISIBLE);
        this.recyclerView = new RecyclerView(this, null);
        FrameLayout.LayoutParams p4 = new FrameLayout.LayoutParams(screenWidth, -2);
        p4.gravity = 49;
        this.recyclerView.setLayoutParams(p4);
        this.listLayout.addView(this.recyclerView);
        // The adapter's fields are filled in directly after construction. Its items list is the
        // static themeItems, so clearing or filling that list changes what the grid shows.
        SlideshowAdapter slideshowAdapter = new SlideshowAdapter(0);
        slideshowAdapter.colors = new String[]{"#ffa500", "#019dd8", "#00ffff", "#ffaacc", "#ffaacc", "#fff2df"};
        slideshowAdapter.items = themeItems;
        slideshowAdapter.activity = this;
        this.adapter = slideshowAdapter;
        // Two vertical columns. With staggered placement, items of different heights pack without
        // gaps.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setClipToPadding(false);
        // Tells the RecyclerView that content changes do not change its own size, so it skips
        // relayout on updates. Up to 20 off-screen item views stay cached for quick reuse.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemViewCacheSize(20);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.headerLayout = ViewFactory.createPageLayout(this, (int) (0.0d * ((double) screenHeight)), screenWidth, -1);
        this.headerLayout.setBackgroundColor(Color.parseColor("#000000"));
        this.headerCard.addView(this.headerLayout);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams p5 = new FrameLayout.LayoutParams(screenWidth, (int) ImageLoader.scale(screenWidth, 0.95d, 150.0d, 720.0d));
        // Gravity 81 pins the tab strip to the bottom center of the header.
        p5.gravity = 81;
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(p5);
        this.headerLayout.addView(horizontalScrollView);
        this.tabLayout = new LinearLayout(this);
        FrameLayout.LayoutParams p6 = new FrameLayout.LayoutParams(-2, -2);
        p6.gravity = 19;
        this.tabLayout.setLayoutParams(p6);
        horizontalScrollView.addView(this.tabLayout);
        // Cleared before the tabs are added so labels from an earlier onCreate do not stay in the
        // list.
        this.textViews.clear();
        addTab("All");
        addTab("Trending");
        new LoadDataTask(this).execute(new String[0]);
        ImageView helpIcon = new ImageView(this);
        FrameLayout.LayoutParams p7 = new FrameLayout.LayoutParams((int) (((double) screenHeight) * 0.03d), (int) (((double) screenHeight) * 0.03d));
        p7.gravity = 51;
        p7.topMargin = (int) (((double) screenHeight) * 0.05d);
        p7.leftMargin = (int) (((double) screenWidth) * 0.02d);
        helpIcon.setLayoutParams(p7);
        this.headerLayout.addView(helpIcon);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_light.png")).into(helpIcon);
        // The click behavior is picked by the code passed to ActionClickListener. Code 0 here, and
        // codes 1 to 3 below, each select a different action.
        helpIcon.setOnClickListener(new ActionClickListener(this, 0));
        TextView t = new TextView(this);
        FrameLayout.LayoutParams p8 = new FrameLayout.LayoutParams(-2, -2);
        p8.gravity = 51;
        p8.topMargin = (int) (((double) screenHeight) * 0.05d);
        p8.leftMargin = (int) (((double) screenWidth) * 0.15d);
        t.setLayoutParams(p8);
        t.setTextSize(2, 16.0f);
        t.setTextColor(Color.parseColor("#ffffff"));
        this.headerLayout.addView(t);
        t.setText("MPhoto Editor");
        this.textViews.add(t);
        // The no-internet bar is a red overlay at 80% opacity with centered white text, placed in
        // the grid layout and hidden at first. Tapping it runs ActionClickListener action 3.
        this.noInternetLayout = ViewFactory.createBarLayout(this, (int) (((double) screenHeight) * 0.1d), screenWidth, (int) (((double) screenHeight) * 0.1d));
        this.gridLayout.addView(this.noInternetLayout);
        View no_net = ViewFactory.createBarLayout(this, 0, screenWidth, (int) (((double) screenHeight) * 0.1d));
        no_net.setBackgroundColor(-65536);
        no_net.setAlpha(0.8f);
        this.noInternetLayout.addView(no_net);
        this.noInternetLayout.setVisibility(View.INVISIBLE);
        TextView no_net_txt = new TextView(this);
        FrameLayout.LayoutParams p11 = new FrameLayout.LayoutParams(-2, -2);
        p11.leftMargin = 0;
        p11.topMargin = 0;
        p11.gravity = 17;
        no_net_txt.setLayoutParams(p11);
        no_net_txt.setTextAppearance(android.R.style.TextAppearance_Small);
        no_net_txt.setTextColor(-1);
        no_net_txt.setText("No internet! Press to load again");
        this.noInternetLayout.addView(no_net_txt);
        this.noInternetLayout.setOnClickListener(new ActionClickListener(this, 3));
        this.menuLayout = ViewFactory.createMenuLayout(this, 0, screenWidth, -1);
        this.menuLayout.setBackgroundColor(Color.parseColor("#000000"));
        this.bottomCard.addView(this.menuLayout);
        FrameLayout home_layout = new FrameLayout(this);
        // Four cells, each a quarter of the width and 10% of the height. On a 1080 px screen they
        // are 270 px wide. Left gravity with margins 0 and 270 places the first two; right gravity
        // with margins 270 and 0 places the last two. Left to right, they hold the home, myphoto,
        // rate and setting icons.
        FrameLayout.LayoutParams p14 = new FrameLayout.LayoutParams(screenWidth / 4, (int) (((double) screenHeight) * 0.1d));
        p14.leftMargin = 0;
        p14.topMargin = 0;
        p14.gravity = 19;
        home_layout.setLayoutParams(p14);
        this.menuLayout.addView(home_layout);
        FrameLayout upload_layout = new FrameLayout(this);
        FrameLayout.LayoutParams p16 = new FrameLayout.LayoutParams(screenWidth / 4, (int) (((double) screenHeight) * 0.1d));
        p16.leftMargin = screenWidth / 4;
        p16.topMargin = 0;
        p16.gravity = 19;
        upload_layout.setLayoutParams(p16);
        this.menuLayout.addView(upload_layout);
        FrameLayout setting_layout = new FrameLayout(this);
        FrameLayout.LayoutParams p18 = new FrameLayout.LayoutParams(screenWidth / 4, (int) (((double) screenHeight) * 0.1d));
        p18.rightMargin = screenWidth / 4;
        p18.topMargin = 0;
        p18.gravity = 21;
        setting_layout.setLayoutParams(p18);
        this.menuLayout.addView(setting_layout);
        FrameLayout help_layout = new FrameLayout(this);
        FrameLayout.LayoutParams p20 = new FrameLayout.LayoutParams(screenWidth / 4, (int) (((double) screenHeight) * 0.1d));
        p20.rightMargin = 0;
        p20.topMargin = 0;
        p20.gravity = 21;
        help_layout.setLayoutParams(p20);
        this.menuLayout.addView(help_layout);
        RequestOptions options = new RequestOptions();
        ImageView home_icon = new ImageView(this);
        FrameLayout.LayoutParams p22 = new FrameLayout.LayoutParams((int) (((double) screenHeight) * 0.045d), (int) (((double) screenHeight) * 0.045d));
        p22.gravity = 17;
        home_icon.setLayoutParams(p22);
        home_layout.addView(home_icon);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/home.png")).apply(options).into(home_icon);
        ImageView upload_icon = new ImageView(this);
        FrameLayout.LayoutParams p23 = new FrameLayout.LayoutParams((int) (((double) screenHeight) * 0.045d), (int) (((double) screenHeight) * 0.045d));
        p23.gravity = 17;
        upload_icon.setLayoutParams(p23);
        // The icon named upload_icon sits in the rightmost cell and shows the setting asset.
        help_layout.addView(upload_icon);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/setting.png")).apply(options).into(upload_icon);
        ImageView theme_icon = new ImageView(this);
        FrameLayout.LayoutParams p24 = new FrameLayout.LayoutParams((int) (((double) screenHeight) * 0.04d), (int) (((double) screenHeight) * 0.04d));
        p24.gravity = 17;
        theme_icon.setLayoutParams(p24);
        // The icon named theme_icon sits in the second cell and shows the myphoto asset.
        upload_layout.addView(theme_icon);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/myphoto.png")).apply(options).into(theme_icon);
        ImageView help_icon = new ImageView(this);
        FrameLayout.LayoutParams p25 = new FrameLayout.LayoutParams((int) (((double) screenHeight) * 0.045d), (int) (((double) screenHeight) * 0.045d));
        p25.gravity = 17;
        help_icon.setLayoutParams(p25);
        setting_layout.addView(help_icon);
        ImageLoader.loadInto("file:///android_asset/menu_new/rate.png", Glide.with(getApplicationContext()), options, help_icon);
        home_icon.setAlpha(1.0f);
        // Indices 0 to 3 follow the icons' left-to-right order: home, myphoto, rate, then setting.
        home_icon.setOnTouchListener(new ScaleTouchListener(this, home_icon, 0));
        theme_icon.setOnTouchListener(new ScaleTouchListener(this, theme_icon, 1));
        help_icon.setOnTouchListener(new ScaleTouchListener(this, help_icon, 2));
        upload_icon.setOnTouchListener(new ScaleTouchListener(this, upload_icon, 3));
        this.settingsLayout.setBackgroundColor(-1);
        CardView policy = new CardView(this, null);
        // Both cards are 60% wide and 8% tall. The policy card starts at 20% of the height and the
        // review card at 30%, leaving a 2% gap. With a height of 2000 px, they span 400–560 px and
        // 600–760 px.
        FrameLayout.LayoutParams p27 = new FrameLayout.LayoutParams((int) (((double) screenWidth) * 0.6d), (int) (((double) screenHeight) * 0.08d));
        p27.gravity = 49;
        p27.topMargin = (int) (((double) screenHeight) * 0.2d);
        policy.setLayoutParams(p27);
        this.settingsLayout.addView(policy);
        policy.setRadius((float) dpToPx(20.0f));
        policy.setElevation((float) dpToPx(10.0f));
        TextView t_policy = new TextView(this);
        FrameLayout.LayoutParams p28 = new FrameLayout.LayoutParams(-2, -2);
        p28.gravity = 17;
        t_policy.setLayoutParams(p28);
        t_policy.setText("PRIVACY POLICY");
        policy.addView(t_policy);
        CardView review = new CardView(this, null);
        FrameLayout.LayoutParams p29 = new FrameLayout.LayoutParams((int) (((double) screenWidth) * 0.6d), (int) (((double) screenHeight) * 0.08d));
        p29.gravity = 49;
        p29.topMargin = (int) (((double) screenHeight) * 0.3d);
        review.setLayoutParams(p29);
        this.settingsLayout.addView(review);
        review.setRadius((float) dpToPx(20.0f));
        review.setElevation((float) dpToPx(10.0f));
        TextView t_review = new TextView(this);
        // This reuses the policy label's LayoutParams object, so a change to it moves both labels.
        t_review.setLayoutParams(p28);
        t_review.setText("Review App");
        review.addView(t_review);
        policy.setOnClickListener(new ActionClickListener(this, 1));
        review.setOnClickListener(new ActionClickListener(this, 2));
        // Runs last because loadThemes hands noInternetLayout to the background task, so that view
        // must already exist.
        checkPermissionAndLoad();
    }

    @Override
    public final void onDestroy() {
        // Detaching the adapter first lets the RecyclerView release its item views and adapter
        // observer before the field is cleared.
        this.recyclerView.setAdapter(null);
        this.recyclerView = null;
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int callBackCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, is ignored entirely, with no retry
        // and no super call.
        if (grantResults.length > 0) {
            if (callBackCode == 289) {
                int action = grantResults[0];
                if (action == 0) {
                    // The flag is set before calling checkPermissionAndLoad, so that call returns
                    // at once, and the loading is done here directly.
                    this.permissionGranted = true;
                    StoragePaths.createFolders();
                    checkPermissionAndLoad();
                    loadThemes();
                    new MusicScanTask(3, this).execute(new Void[0]);
                    return;
                } else if (this.permissionRequestCount > 10) {
                    Toast.makeText(this, "Please grant Permission to use app", Toast.LENGTH_SHORT).show();
                    Uri packageURI = Uri.fromParts("package", getApplicationContext().getPackageName(), (String) null);
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(packageURI);
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the start goes through
                    // the application context rather than an activity.
                    intent.addFlags(268435456);
                    getApplicationContext().startActivity(intent);
                } else {
                    Toast.makeText(this, "Storege Permission Denied", Toast.LENGTH_SHORT).show();
                    checkPermissionAndLoad();
                }
                this.permissionRequestCount++;
                return;
            }
            super.onRequestPermissionsResult(callBackCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared on every return to the foreground. Refresh errors are swallowed so resuming
        // never crashes on them.
        this.refreshing = false;
        try {
            refreshList();
        } catch (Exception e) {
        }
    }

    public final void loadThemes() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        // themeItems is the adapter's list, so this empties the grid until new items arrive.
        themeItems.clear();
        // The list starts with one ad entry and eleven color placeholders (i runs 0 to 10) before
        // any network data.
        this.items.add(new SlideshowItem("my_ad", "my_add", "", "", "", ""));
        new EncodeTask(this, 0).execute(new String[0]);
        for (int i = 0; i <= 10; i++) {
            this.items.add(new SlideshowItem("color", "color", "", "", "", ""));
        }
        // Refreshed once so the placeholders show right away. AsyncTask.execute returns before the
        // fetch finishes, so the second refresh below also runs before its results arrive.
        refreshList();
        LoadSpiralTask task = new LoadSpiralTask(0);
        task.api = new HttpClient(20);
        task.response = null;
        task.activity = this;
        task.emptyView = this.noInternetLayout;
        task.loaded = true;
        // The task gets the no-internet bar and the shared items list, and creates its own
        // HttpClient.
        task.list = this.items;
        String folder = StoragePaths.baseDir;
        // styleUrl is static, so it must be assigned before execute for the task to pick it up.
        // onCreate sets the mode to 1, so the first load uses the all-themes address.
        int mode = AppDefaults.initialState;
        // the feed address depends on the selected sort mode
        LoadSpiralTask.styleUrl = mode == 1 ? AppDefaults.serverUrl + "get_all_spiral_theme.php"
                : mode == 2 ? AppDefaults.serverUrl + "get_all_spiral_theme_trend.php"
                : AppDefaults.serverUrl + "get_all_glitch_theme_oldest.php";
        task.execute(new String[0]);
        refreshList();
    }


    /**
     * Static, so it exists before any instance and keeps its contents across activity instances,
     * while onCreate binds it to each new adapter.
     */
    public static final ArrayList themeItems = new ArrayList();

    /**
     * runOnUiThread runs the runnable at once when called on the UI thread and posts it otherwise,
     * so callers on any thread may use this.
     */
    public final void refreshList() {
        runOnUiThread(new DispatchRunnable(13, this));
    }
}
