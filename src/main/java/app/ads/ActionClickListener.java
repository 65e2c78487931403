/*
 * Routes clicks from views of the slideshow list screen to one of four actions chosen by the mode
 * passed at construction: closing the screen, opening a web page, opening this app's store page,
 * or retrying the theme load.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final ListDesignSlideshowActivity activity;

    public ActionClickListener(ListDesignSlideshowActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: // close
                activity.finish();
                return;
            case 1: // privacy policy
                // Any failure to start the viewer, such as no installed app that can handle the
                // link, is swallowed, so the click silently does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://policy.example/"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                return;
            case 2: { // store page of this app
                Context context = activity;
                try {
                    // The store link is built from the running package name, so each build of the
                    // app opens its own details page.
                    String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    Intent launch = new Intent(Intent.ACTION_VIEW);
                    launch.setData(Uri.parse(url));
                    context.startActivity(launch);
                } catch (Exception e) {
                }
                return;
            }
            // Any mode other than 0, 1 or 2 lands here, negative values included.
            default: // hide the no-internet layout and load again
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.loadThemes();
                return;
        }
    }
}
