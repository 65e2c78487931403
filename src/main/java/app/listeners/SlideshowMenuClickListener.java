/*
 * Click handler for the slideshow screen's menu. Mode 0 opens the policy page and mode 1 opens the
 * app's store listing, both as VIEW intents. Mode 2 closes the settings panel and brings back the
 * list, top frame and ad card. Any other mode hides the offline overlay and reloads the themes.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.video.fxsuper.templates.ListDesignSlideshowActivity;

public final class SlideshowMenuClickListener implements View.OnClickListener {
    public final ListDesignSlideshowActivity activity;
    public final int mode;

    public SlideshowMenuClickListener(ListDesignSlideshowActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ListDesignSlideshowActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // If no installed app handles the VIEW intent, startActivity throws and the click
                // is simply ignored.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://policy.example/"));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    // The listing address is built from the running app's package name, so it
                    // follows the build's application id.
                    String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                // GONE, so the settings panel gives up its layout space.
                activity.recyclerContainer.setVisibility(View.VISIBLE);
                activity.topFrame.setVisibility(View.VISIBLE);
                activity.settingsPanel.setVisibility(View.GONE);
                // The ad card hidden by the single-icon settings path is shown again along with
                // the list.
                activity.adCard.setVisibility(View.VISIBLE);
                return;
            default:
                // Hiding the overlay first uncovers the list area before loadThemes runs.
                activity.offlineOverlay.setVisibility(View.GONE);
                activity.loadThemes();
        }
    }
}
