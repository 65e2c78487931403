package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.config.AdConfig;
import app.download2.DownloadTask;

import com.video.fxsuper.templates.PreviewVideoActivityAds;

/**
 * Buttons of the templates ad preview: mode 0 (making icon) opens the store page of the promoted
 * app once its video is ready, any other mode (back) cancels the download, releases the player
 * and closes the screen.
 */
public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final PreviewVideoActivityAds ads;

    public ClickListener(PreviewVideoActivityAds ads, int mode) {
        this.mode = mode;
        this.ads = ads;
    }

    @Override
    public final void onClick(View v) {
        PreviewVideoActivityAds ads = this.ads;
        if (mode == 0) {
            if (!ads.videoReady) {
                Toast.makeText(ads, "Please waiting..", Toast.LENGTH_SHORT).show();
            } else if (!AdConfig.packageName.equals("")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AdConfig.packageName));
                ads.startActivity(intent);
            }
            return;
        }
        DownloadTask downloadTask = ads.downloadTask;
        if (downloadTask != null && !downloadTask.success) {
            downloadTask.cancelled = true;
            downloadTask.cancel(true);
        }
        MediaPlayer mediaPlayer = ads.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            ads.mediaPlayer = null;
        }
        ads.finish();
    }
}
