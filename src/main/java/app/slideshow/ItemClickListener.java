/*
 * Handles taps on slideshow list items and chooses its behaviour by kind. Kind 0 opens a video
 * preview for the tapped item, and any other kind follows the ad configuration. Both paths read
 * the item by position from the shared static ListDesignSlideshowActivity.slideItems and start an
 * activity from the adapter's activity.
 */
package app.slideshow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.config.AdConfig;
import app.listeners.AppState;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.PreviewVideoActivity;
import com.video.fxsuper.templates.PreviewVideoActivityAds;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final SlideshowAdapter owner;
    public final int kind;

    public ItemClickListener(SlideshowAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    /**
     * When the ad type is "video", opens the ads preview with the item's links, title and counts.
     * Otherwise, if a package name is configured, opens a store details page for it through a view
     * intent. With an empty package name it does nothing.
     */
    private void onClick2(View v) {
        Context activity = owner.activity;
        if (AdConfig.adType.equals("video")) {
            ArrayList data = ListDesignSlideshowActivity.slideItems;
            // Positions at or beyond the list's end are ignored, so a listener left over after the
            // list shrinks starts nothing.
            if (position < data.size()) {
                Intent intent = new Intent(activity, PreviewVideoActivityAds.class);
                intent.putExtra("linkvideo", ((SlideItem) data.get(position)).sourceLink);
                intent.putExtra("linkicon", ((SlideItem) data.get(position)).iconLink);
                intent.putExtra("name", ((SlideItem) data.get(position)).title);
                intent.putExtra("download", ((SlideItem) data.get(position)).download);
                intent.putExtra("like", ((SlideItem) data.get(position)).like);
                activity.startActivity(intent);
            }
        } else if (AdConfig.packageName.equals("")) {
        } else {
            // The URL is the store details prefix followed by the configured package name as the
            // id parameter.
            StringBuilder url = new StringBuilder().append("https://play.").append("goog").append("le").append(".com/store/apps/details?id=");
            String appId = AdConfig.packageName;
            url.append(appId);
            String str = url.toString();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            activity.startActivity(intent);
        }
    }

    private void onClick1(View v) {
        ListDesignSlideshowActivity activity = owner.activity;
        ArrayList data = ListDesignSlideshowActivity.slideItems;
        if (position < data.size()) {
            // An item whose source link is "color" gets a connection toast instead of a preview.
            if (((SlideItem) data.get(position)).sourceLink.equals("color")) {
                Toast.makeText(activity, "Can't connect! Please check you connect internet", Toast.LENGTH_SHORT).show();
            } else if (!activity.reloadPending) {
                // only one preview is opened until the flag is cleared again
                activity.reloadPending = true;
                String videoLink = ((SlideItem) data.get(position)).sourceLink;
                Intent intent = new Intent(activity, PreviewVideoActivity.class);
                intent.putExtra("download", ((SlideItem) data.get(position)).download);
                intent.putExtra("like", ((SlideItem) data.get(position)).like);
                intent.putExtra("type", ((SlideItem) data.get(position)).type);
                intent.putExtra("source_link", ((SlideItem) data.get(position)).sourceLink);
                intent.putExtra("icon_link", ((SlideItem) data.get(position)).iconLink);
                intent.putExtra("name", ((SlideItem) data.get(position)).title);
                intent.putExtra("music", ((SlideItem) data.get(position)).music);
                intent.putExtra("lock", ((SlideItem) data.get(position)).lockFlag);
                // The tapped source link is stored in the shared AppState.currentPath before the
                // preview starts.
                AppState.currentPath = ((SlideItem) data.get(position)).sourceLink;
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Kind is fixed at construction, so one listener always takes the same branch.
        switch (kind) {
            case 0:
                onClick1(v);
                break;
            default:
                onClick2(v);
                break;
        }
    }
}
