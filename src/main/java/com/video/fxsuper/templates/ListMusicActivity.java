/*
 * Shows a music picker screen built entirely in code and turns a chosen track into a trimmed AAC
 * file with FFmpegKit. onCreate lays out a header, two tab cards, a browse row and a RecyclerView
 * whose adapter reads the static musicList, which it empties before starting MusicScanTask. A file
 * picked under pickMusicRequestCode is resolved to a path and sent to TrimMusicActicity under
 * request 16. That screen's result reaches trimMusic, which builds one FFmpeg argument array and
 * hands it to runCommands, whose completion callback receives the next index, the list and the
 * output path.
 */
package com.video.fxsuper.templates;

import dialogs.ProgressDialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.AppHelpers;
import app.listeners.FFmpegCompleteCallback;
import app.listeners.MusicPickClickListener;
import app.listeners.MusicTabClickListener;
import app.listeners.AppState;
import app.slideshow.MusicAdapter;
import app.storage2.AppUtils;

import tasks.MusicScanTask;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.bumptech.glide.Glide;
import com.video.fxsuper.R;

import app.spinner.SpinnerView;

import app.sprite.SpinnerDrawable;

import java.io.File;
import java.util.ArrayList;

public class ListMusicActivity extends Activity {
    /**
     * Width used for rows and cards, copied from screenWidth in onCreate; it is static, so every
     * instance and any other class reading it sees the last value set.
     */
    public static int layoutWidth;
    /**
     * Raw, static list given to the adapter as its items; being static it outlives the activity,
     * which is why onCreate clears it before a new scan.
     */
    public static final ArrayList musicList = new ArrayList();
    /**
     * Request code the result handler expects back from the file picker; the trim screen answers
     * under the separate code 16.
     */
    public final int pickMusicRequestCode = 3;
    public FrameLayout cardContent;
    public CardView card;
    public RecyclerView recyclerView;
    public FrameLayout rootLayout;
    public FrameLayout browseLayout;
    public FrameLayout listLayout;
    public FrameLayout headerLayout, loadingLayout;
    public LinearLayout mainLayout;
    public MusicAdapter adapter;
    /**
     * Display size in pixels, set in onCreate and used for text, icon and card sizes.
     */
    public static int screenWidth,screenHeight;

    public ListMusicActivity() {
        new ArrayList<>();
        new Handler();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, padding only seconds to two digits and
     * dropping the hour part when it is zero. For example 65000 gives 1:05 and 3723000 gives
     * 1:2:03. The result is passed to FFmpeg's -ss option.
     */
    public static String formatTime(long timeInMilliseconds) {
        int hours = (int) (timeInMilliseconds / (1000 * 60 * 60));
        int minutes = (int) ((timeInMilliseconds % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((timeInMilliseconds % (1000 * 60)) / 1000);

        return (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    // Joins the arguments into one command line, quoting those that contain whitespace or quotes.
    public static String buildCommand(String[] params) {
        StringBuilder command = new StringBuilder();
        for (String param : params) {
            // Null arguments are skipped, so a slot in the array can be left null.
            if (param == null) {
                continue;
            }
            // Whitespace, a double quote or a single quote triggers quoting, but only embedded
            // double quotes are escaped. For example {"-i", "my song.mp3"} becomes -i "my
            // song.mp3".
            if (param.matches(".*[\\s\"'].*")) {
                command.append('"');
                command.append(param.replace("\"", "\\\""));
                command.append('"');
            } else {
                command.append(param);
            }
            command.append(' ');
        }
        // Drops the space appended after the last argument.
        return command.toString().trim();
    }

    /**
     * Id of the FFmpeg session last started by runCommands, or null before the first one or right
     * after it was cancelled.
     */
    public Long sessionId = null;
    /**
     * Runs the command at index in listArr asynchronously; once index reaches the list size it
     * returns without starting anything. For a one-element list, index 0 runs and index 1 stops.
     */
    public final void runCommands(int index, String linkVideo, ArrayList<String[]> listArr) {
        try {


            int index_number_1 = index + 1;
            if (index_number_1 > listArr.size()) {
                return;
            }

            String[] mainArr = listArr.get(index);
            String executeCommands = buildCommand(mainArr);
            // Before starting, running FFmpeg work is cancelled: the tracked session by id if
            // there is one, otherwise every session. Errors from cancel are ignored so the new
            // command still starts.
            if (sessionId != null) {
                try {
                    FFmpegKit.cancel(sessionId);
                } catch (Throwable T) {
                }
                sessionId = null;
            } else {
                try {
                    FFmpegKit.cancel();
                } catch (Throwable T) {
                }
            }

            // The callback is handed the next index, the same list and the output path, so it has
            // what it needs once this session ends; the new session id replaces the old one.
            sessionId = FFmpegKit.executeAsync(executeCommands, new FFmpegCompleteCallback(this,index_number_1,listArr,linkVideo,0)).getSessionId();

        } catch (Exception ex) {
        }
    }

    /**
     * Name of the chosen track as returned by the trim screen.
     */
    public String musicName = "";
    /**
     * Shows a progress dialog, resets the temp folders and, when the track's duration can be read,
     * starts an FFmpeg job that cuts lastTime milliseconds starting at startTime milliseconds into
     * a new .aac file. An empty linkMusic leaves the dialog showing with nothing started.
     */
    public final void trimMusic(int startTime, String linkMusic, int lastTime) {
        if (!isFinishing()) {
            ProgressDialogs.createDialog(this, "Trim..").show();
        }
        // The temp video folder is wiped and the app folders recreated before the output path is
        // built.
        AppHelpers.deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
        AppUtils.createDirectories();
        if (!linkMusic.equals("")) {
            long duration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(new File(linkMusic).getAbsolutePath());
                // A missing or non-numeric duration throws, leaving duration at 0, which the check
                // below turns into the Can't pick music message.
                duration = Integer.parseInt(
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception ex) {

            } finally {
                // The retriever is released whether or not reading succeeded.
                try {
                    retriever.release();
                } catch (Exception ex) {
                }
            }
            if (duration != 0) {
                File musicFile = new File(linkMusic);
                String nameMusic = musicFile.getName();
                String folderMusicTrim = AppUtils.baseDir+"/music_trim_temp";
                AppHelpers.ensureDirectory(folderMusicTrim);
                // Output goes to music_trim_temp under baseDir, named by the current timestamp
                // followed by new_trim_audio.aac.
                String linkNameTrimMusic = folderMusicTrim + "/" + AppHelpers.currentTimestamp() + ("new_trim_audio.aac");
                ArrayList<String[]> listMusics = new ArrayList<>();


                // Files whose name contains .aac are stream-copied because the output is AAC too;
                // anything else is re-encoded with the aac codec. The -t value is whole seconds
                // from integer division, so lastTime 15999 gives 15.
                if (nameMusic.contains(".aac")) {
                    listMusics.add(new String[]{
                            "-ss", "" + formatTime(startTime),
                            "-i", linkMusic,
                            "-t", ""+(lastTime/1000),
                            "-c", "copy",
                            linkNameTrimMusic
                    });
                    runCommands(0, linkNameTrimMusic, listMusics);
                } else {
                    listMusics.add(new String[]{
                            "-ss", "" + formatTime(startTime),
                            "-i", linkMusic,
                            "-t", ""+(lastTime/1000),
                            "-c:a", "aac",
                            linkNameTrimMusic
                    });
                    runCommands(0, linkNameTrimMusic, listMusics);
                }
            } else {
                // Duration 0 means the file could not be read; the dialog opened above is closed
                // here.
                Toast.makeText(this, "Can't pick music", Toast.LENGTH_SHORT).show();
                ProgressDialogs.dismissDialog();
                ProgressDialogs.clearDialog();
            }
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Ham cai nay la ham de lay ve code sau khi an ok
        //Kiem tra dung file hay khong va ma bat dua ve la gi sau khi an ok
        if (requestCode == 16 && resultCode == android.app.Activity.RESULT_OK) {
            try {
                String linkMusic = data.getStringExtra("link_music");
                musicName = data.getStringExtra("name_music");
                int reverSeek = data.getIntExtra("start_trim", 0);
                trimMusic(reverSeek,linkMusic,AppState.doneCount);


            } catch (Exception ex) {
                Log.d("erreor",ex.getMessage());
            }
        }

        // Result from the file picker: the URI is turned into a file path and passed to the trim
        // screen, whose answer comes back in the branch above under request 16.
        if (requestCode == pickMusicRequestCode && resultCode == android.app.Activity.RESULT_OK && data != null) {
            try {
                android.net.Uri fileUri = data.getData();


                String linkMusic = AppHelpers.getPathFromUri(this, fileUri);
                Intent trimIntent = new Intent(this, TrimMusicActicity.class);
                trimIntent.putExtra("link_music",linkMusic);
                // The trim screen closes without a name; the picked file's name stands for it.
                trimIntent.putExtra("name_music", new File(linkMusic).getName());
                startActivityForResult(trimIntent, 16);


            } catch (Exception ex) {
                // A failure resolving the path or starting the trim screen ends in a short toast.
                Toast.makeText(this, "Can't pick music", Toast.LENGTH_SHORT).show();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public final void onCreate(Bundle onSavedIntent) {
        try {
            // Window flags and a white status bar with dark icons are set before super.onCreate;
            // an exception here only prints its trace and setup continues.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onCreate(onSavedIntent);
        setContentView(R.layout.layout_list_music);
        // Orientation is requested as unspecified on every API level except 26, where no
        // orientation request is made here.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }


        Display display = getWindowManager().getDefaultDisplay();
        // getWidth and getHeight give the display size in pixels; both go into statics that the
        // rest of this method sizes views from.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();


        layoutWidth = screenWidth;


        this.rootLayout = findViewById(R.id.layoutRoot);
        this.rootLayout.setBackgroundColor(Color.WHITE);


        mainLayout = new LinearLayout(this);
        FrameLayout.LayoutParams linearClass = new FrameLayout.LayoutParams(-1, -1);
        mainLayout.setLayoutParams(linearClass);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootLayout.addView(mainLayout);

        // All four rows of mainLayout ask for MATCH_PARENT height with weights 0.9, 0.92, 0.94 and
        // 0.24. LinearLayout spreads the negative excess of three screen heights by weight, so the
        // header gets 0.1, the tabs 0.08, the browse row 0.06 and the list 0.76 of the height; a
        // larger weight gives a smaller row.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(layoutWidth, -1, 0.9f);
        headerLayout = new FrameLayout(this);
        headerLayout.setLayoutParams(headerLayoutParams);
        mainLayout.addView(headerLayout);


        card = new CardView(this, null);
        LinearLayout.LayoutParams cvClass = new LinearLayout.LayoutParams(-1, -1, 0.92f);
        card.setLayoutParams(cvClass);
        mainLayout.addView(card);
        card.setElevation(0f);

        LinearLayout.LayoutParams browseClass = new LinearLayout.LayoutParams(layoutWidth, -1, 0.94f);
        browseLayout = new FrameLayout(this);
        browseLayout.setLayoutParams(browseClass);
        mainLayout.addView(browseLayout);


        // A grey frame 92% of the screen width is added inside the browse row behind its label.
        FrameLayout dividerBrowse = AppHelpers.createCenteredFrame(this, 0, 0, (int) (layoutWidth * 0.92), -1);
        browseLayout.addView(dividerBrowse);

        dividerBrowse.setBackgroundColor(Color.parseColor("#bdbdbd"));


        listLayout = new FrameLayout(this);
        LinearLayout.LayoutParams llClass = new LinearLayout.LayoutParams(-1, -1, 0.24f);
        listLayout.setLayoutParams(llClass);
        mainLayout.addView(listLayout);


        // The back icon is a square of 4.5% of the screen width; on a 1080 px screen that is 48 px
        // after the cast.
        double textSizeHeader = screenWidth * 0.045;
        double heightHeader = screenWidth * 0.0;


        ImageView buttonBack = AppHelpers.createLeftCenterImage(this,(int) (screenWidth * 0.07), (int) heightHeader, (int) textSizeHeader, (int) textSizeHeader);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(buttonBack);
        // The back icon and the browse row share MusicPickClickListener, told apart by 1 here and
        // 0 there.
        buttonBack.setOnClickListener(new MusicPickClickListener(this,1));
        headerLayout.addView(buttonBack);

        TextView textHeader = new TextView(getApplicationContext());
        FrameLayout.LayoutParams headerTextLayout = new FrameLayout.LayoutParams(-2, -2);
        headerTextLayout.leftMargin = (int) (screenWidth * 0.0);
        headerTextLayout.topMargin = 0;
        headerTextLayout.gravity = Gravity.CENTER;
        textHeader.setLayoutParams(headerTextLayout);
        textHeader.setTextAppearance(this, android.R.style.TextAppearance_Medium);
        textHeader.setTextColor(Color.parseColor("#333333"));
        textHeader.setText("Select Music");
        headerLayout.addView(textHeader);


        this.cardContent = AppHelpers.createCenteredFrame(this, 0, (int) (screenHeight * 0.0), layoutWidth, -1);
        card.addView(this.cardContent);

        FrameLayout frameLocal = new FrameLayout(this);
        // Each tab sits in half of the width; the Local card is pushed right in the left half and
        // the Featured card left in the right half, so the two meet at the middle.
        FrameLayout.LayoutParams layoutLeft = new FrameLayout.LayoutParams(layoutWidth / 2, -1);
        layoutLeft.gravity = Gravity.LEFT;
        frameLocal.setLayoutParams(layoutLeft);
        cardContent.addView(frameLocal);

        FrameLayout frameFeatured = new FrameLayout(this);
        FrameLayout.LayoutParams layoutRight = new FrameLayout.LayoutParams(layoutWidth / 2, -1);
        layoutRight.gravity = Gravity.RIGHT;
        frameFeatured.setLayoutParams(layoutRight);
        cardContent.addView(frameFeatured);

        CardView cvLocal = new CardView(this, null);
        // Tab cards are 45% of the width and 6% of the height; their corner radius comes from
        // ListDesignSlideshowActivity's screenWidth, not this class's.
        FrameLayout.LayoutParams layoutLocal = new FrameLayout.LayoutParams((int) (layoutWidth * 0.45), (int) (screenHeight * 0.06));
        layoutLocal.setMargins(5, 5, 5, 5);
        layoutLocal.gravity = Gravity.RIGHT;

        cvLocal.setLayoutParams(layoutLocal);
        frameLocal.addView(cvLocal);
        cvLocal.setRadius((int) (ListDesignSlideshowActivity.screenWidth * 0.05));
        // Local starts dark with white text, while Featured keeps the default card background with
        // dark text.
        cvLocal.setCardBackgroundColor(Color.parseColor("#282828"));
        cvLocal.setElevation(10f);


        TextView mLocal = new TextView(this);
        FrameLayout.LayoutParams mLayout = new FrameLayout.LayoutParams(-2, -2);
        mLayout.gravity = Gravity.CENTER;
        mLocal.setLayoutParams(mLayout);
        mLocal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLocal.setTextColor(Color.parseColor("#ffffff"));
        cvLocal.addView(mLocal);
        mLocal.setText("Local");

        CardView cvFeatured = new CardView(this, null);
        FrameLayout.LayoutParams layoutFeatured = new FrameLayout.LayoutParams((int) (layoutWidth * 0.45), (int) (screenHeight * 0.06));
        layoutFeatured.setMargins(5, 5, 5, 5);
        layoutFeatured.gravity = Gravity.LEFT;
        cvFeatured.setLayoutParams(layoutFeatured);
        frameFeatured.addView(cvFeatured);
        cvFeatured.setRadius((int) (ListDesignSlideshowActivity.screenWidth * 0.05));
        cvFeatured.setElevation(10f);


        TextView mFeatured = new TextView(this);
        // Featured's label reuses the Local label's centered LayoutParams object.
        mFeatured.setLayoutParams(mLayout);
        mFeatured.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFeatured.setTextColor(Color.parseColor("#282828"));
        cvFeatured.addView(mFeatured);
        mFeatured.setText("Featured");


        // Each tab listener gets its own card and label first, then the other tab's, plus 0 for
        // Local or 1 for Featured.
        cvLocal.setOnClickListener(new MusicTabClickListener(this,cvLocal,mLocal,cvFeatured,mFeatured,0));
        cvFeatured.setOnClickListener(new MusicTabClickListener(this,cvFeatured,mFeatured,cvLocal,mLocal,1));

        TextView browserMusic = new TextView(this);
        FrameLayout.LayoutParams browserLayout = new FrameLayout.LayoutParams(-2, -2);
        browserLayout.gravity = Gravity.CENTER;
        browserMusic.setLayoutParams(browserLayout);
        browserMusic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        browserMusic.setTextColor(Color.parseColor("#818181"));
        browseLayout.addView(browserMusic);

        browserMusic.setText("Browers..");

        browseLayout.setOnClickListener(new MusicPickClickListener(this,0));

        this.recyclerView = new RecyclerView(this, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutWidth, -1);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        this.recyclerView.setLayoutParams(params);
        this.listLayout.addView(this.recyclerView);


        // The adapter's view lists are created here and its items point at the static musicList
        // itself, so changes to that list appear after a notify call.
        this.adapter = new MusicAdapter();
        this.adapter.iconViews = new ArrayList<>();
        this.adapter.itemLayouts = new ArrayList<>();
        this.adapter.spinners = new ArrayList<>();
        this.adapter.items = musicList;
        this.adapter.activity = this;

        // 1 is LinearLayoutManager's vertical orientation, not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemViewCacheSize(20);
        this.recyclerView.setNestedScrollingEnabled(false);

        // Clearing the shared list drops entries left from an earlier screen before MusicScanTask
        // is started.
        musicList.clear();
        this.adapter.notifyDataSetChanged();


        new MusicScanTask(7, this).execute();


        // The loading square is added to rootLayout after mainLayout, so the FrameLayout draws it
        // on top of the list; its spinner is 15% of ListDesignSlideshowActivity's screenWidth.
        loadingLayout = AppHelpers.createCenteredFrame(this, 0, 0, (int) (layoutWidth * 0.2), (int) (layoutWidth * 0.2));
        loadingLayout.setBackgroundColor(Color.parseColor("#41c8c0"));
        this.rootLayout.addView(loadingLayout);

        SpinnerView spinnerView = new SpinnerView(this);
        FrameLayout.LayoutParams spinnerLayout = new FrameLayout.LayoutParams((int) (ListDesignSlideshowActivity.screenWidth * 0.15), (int) (ListDesignSlideshowActivity.screenWidth * 0.15));
        spinnerLayout.gravity = Gravity.CENTER;
        spinnerView.setIndeterminateDrawable(new SpinnerDrawable(2));
        spinnerView.setLayoutParams(spinnerLayout);
        loadingLayout.addView(spinnerView);
    }

    @Override
    public final void onDestroy() {
        // The adapter's player is stopped before the activity is torn down.
        adapter.stopPlayer();


        super.onDestroy();


    }

}
