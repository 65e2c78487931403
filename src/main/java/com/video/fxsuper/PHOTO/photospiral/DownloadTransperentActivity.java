/*
 * Shows a centred circular percentage indicator and starts a DownloadTask for the file named by
 * the "source_link" extra in the server's SPIRAL folder. The task receives this activity and the
 * indicator so it can show progress while it runs. The running task is kept in a field so that
 * onDestroy can cancel it if it has not yet succeeded.
 */
package com.video.fxsuper.PHOTO.photospiral;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.widget.FrameLayout;

import app.download2.DownloadTask;
import app.storage.AppDefaults;
import app.storage.CircleProgressView;
import app.storage.StoragePaths;

import com.video.fxsuper.R;

import imaging.ImageLoader;

public class DownloadTransperentActivity extends Activity {
    public DownloadTask downloadTask;
    public CircleProgressView progressView;
    public FrameLayout rootLayout;
    public int screenWidth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = this.getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
            // needs in order to take effect. 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives
            // dark icons on the white bar. Any failure here is only logged, and the layout
            // continues.
            window.addFlags(Integer.MIN_VALUE);
            this.getWindow().getDecorView().setSystemUiVisibility(8192);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT != 26) {
            // -1 leaves the orientation unspecified; on API level 26 no orientation is requested
            // at all.
            this.setRequestedOrientation(-1);
        }

        this.setContentView(R.layout.activity_main);
        Display display = this.getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
        display.getHeight();
        this.rootLayout = this.findViewById(R.id.layoutRoot);
        this.progressView = new CircleProgressView(this);
        // The indicator is a square one fifth of the screen width. On a 1080 px wide screen that
        // is 216 px, with a stroke of 1080/160 = 6 px and a text size of 1080/25 = 43.
        int size = (int)((double)this.screenWidth * 0.2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = 17;
        this.progressView.setLayoutParams(params);
        this.rootLayout.addView(this.progressView);
        this.progressView.setProgressColor(Color.parseColor("#fa384f"));
        this.progressView.setBackgroundColor(Color.parseColor("#d3d3d3"));
        this.progressView.setMaxValue(100.0F);
        this.progressView.setProgress(0.0F);
        this.progressView.setSuffix("%");
        this.progressView.setStrokeWidth(this.screenWidth / 160);
        this.progressView.setBackgroundWidth(this.screenWidth / 160);
        this.progressView.setPrefix("");
        this.progressView.setTextColor(Color.parseColor("#fa384f"));
        this.progressView.setTextSize(this.screenWidth / 25);
        String sourceLink = this.getIntent().getStringExtra("source_link");
        String baseDir = StoragePaths.baseDir;
        StringBuilder urlBuilder = new StringBuilder(AppDefaults.serverUrl + "SPIRAL/");
        int initialState = AppDefaults.initialState;
        // The link is passed twice after the server root and "SPIRAL/": once as the folder and
        // once as the name before ".ip".
        String url = ImageLoader.concat(urlBuilder, sourceLink,   "/", sourceLink,  ".ip");
        DownloadTask previousTask = this.downloadTask;
        // If a task is still held and has not succeeded, it is marked cancelled and interrupted
        // before a new task replaces it.
        if (previousTask != null && !previousTask.success) {
            previousTask.success = false;
            previousTask.cancelled = true;
            previousTask.cancel(true);
        }

        CircleProgressView progress = this.progressView;
        DownloadTask task = new DownloadTask(0);
        task.cancelled = false;
        task.progressView = progress;
        task.url = url;
        task.context = this;
        task.fileName = sourceLink;
        // Runs before execute, so the storage folders are prepared before the download begins.
        StoragePaths.createFolders();
        task.success = false;
        progress.setText("0");
        this.downloadTask = task;
        task.execute(new Void[0]);
    }

    @Override
    protected void onDestroy() {
        DownloadTask runningTask = this.downloadTask;
        // A finished download is left alone. An unfinished one is cancelled so it does not keep
        // running while it holds this destroyed activity as its context and its indicator view.
        if (runningTask != null && !runningTask.success) {
            runningTask.cancelled = true;
            runningTask.cancel(true);
        }
        this.downloadTask = null;
        super.onDestroy();
    }
}
