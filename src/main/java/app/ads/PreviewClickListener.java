/*
 * Handles two buttons of the video preview screen: mode 0 opens the store page of the app named in
 * VideoDefaults once the preview file is ready, and any other mode stops the preview and closes
 * the screen.
 */
package app.ads;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.download2.DownloadTask;
import app.video.VideoDefaults;

import com.video.fxsuper.PHOTO.templates.PreviewVideoActivityAds;

public final class PreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final PreviewVideoActivityAds ads;

    public PreviewClickListener(PreviewVideoActivityAds ads, int mode) {
        this.mode = mode;
        this.ads = ads;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: { // open the store page of the advertised app
                PreviewVideoActivityAds ads = this.ads;
                // Until fileReady is set, the click only shows a short toast; once it is ready but
                // no app package is set, the click does nothing.
                if (!ads.fileReady) {
                    Toast.makeText(ads, "Please waiting..", Toast.LENGTH_SHORT).show();
                } else if (VideoDefaults.appPackage != null) {
                    String url = "https://play.google.com/store/apps/details?id=" + VideoDefaults.appPackage;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    ads.startActivity(intent);
                }
                return;
            }
            default: { // cancel the download, release the player and close
                PreviewVideoActivityAds ads = this.ads;
                DownloadTask downloadTask = ads.task;
                // A task that already succeeded is left alone; otherwise both flags are set before
                // cancel(true), so code that checks them sees the task as cancelled and not
                // successful.
                if (downloadTask != null && !downloadTask.success) {
                    downloadTask.success = false;
                    downloadTask.cancelled = true;
                    downloadTask.cancel(true);
                }
                MediaPlayer mediaPlayer = ads.mediaPlayer;
                if (mediaPlayer != null) {
                    // The surface is detached before release, and the field is nulled so later
                    // code finds no player to use.
                    mediaPlayer.setSurface(null);
                    ads.mediaPlayer.release();
                    ads.mediaPlayer = null;
                }
                ads.finish();
                return;
            }
        }
    }
}
