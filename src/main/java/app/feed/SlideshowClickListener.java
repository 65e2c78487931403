/*
 * Handles taps on slideshow list items, with the mode fixed at construction choosing one of two
 * behaviours. Mode 0 opens a video preview for the tapped item when AppDefaults.emptyValue is
 * "video"; otherwise it opens the store page for AdConfig.packageId, if that is set. Other modes
 * start an effect. If the effect's infor.txt is absent, they launch a download activity for
 * request 17; if it is present, they launch a gallery picker for request 21. Both paths first
 * record the item's index and link in AppState. The activity's refreshing flag is set before
 * either launch. This listener clears it only when the download start fails.
 */
package app.feed;

import app.config.AdConfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.video.fxsuper.PHOTO.photospiral.DownloadTransperentActivity;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.PHOTO.templates.PreviewVideoActivityAds;

import app.files.AppHelpers;

import java.util.ArrayList;

import app.ads.AppState;

import app.storage.AppDefaults;
import app.storage.StoragePaths;

public final class SlideshowClickListener implements View.OnClickListener {
    public final int mode;
    public final SlideshowAdapter owner;
    /**
     * Index into the static ListDesignSlideshowActivity.themeItems. The item is looked up at click
     * time, not stored here.
     */
    public final int position;

    /**
     * The position comes before the mode in the arguments, the reverse of the field order.
     */
    public SlideshowClickListener(SlideshowAdapter slideshowAdapter, int i, int i2) {
        this.mode = i2;
        this.owner = slideshowAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Context context = (ListDesignSlideshowActivity) this.owner.activity;
                if (AppDefaults.emptyValue.equals("video")) {
                    ArrayList arrayList = ListDesignSlideshowActivity.themeItems;
                    // A position at or past the end of the current list makes the tap do nothing.
                    if (this.position < arrayList.size()) {
                        Intent intent = new Intent(context, PreviewVideoActivityAds.class);
                        // Each extra re-reads the same item from the list: link, icon link, name,
                        // downloads and likes.
                        intent.putExtra("linkvideo", ((SlideshowItem) arrayList.get(this.position)).link);
                        intent.putExtra("linkicon", ((SlideshowItem) arrayList.get(this.position)).iconLink);
                        intent.putExtra("name", ((SlideshowItem) arrayList.get(this.position)).name);
                        intent.putExtra("download", ((SlideshowItem) arrayList.get(this.position)).downloads);
                        intent.putExtra("like", ((SlideshowItem) arrayList.get(this.position)).likes);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                } else if (!AdConfig.packageId.equals("")) {
                    String str = "https://play.google.com/store/apps/details?id=" + AdConfig.packageId;
                    // An implicit ACTION_VIEW intent, so the system chooses which app opens the
                    // store URL.
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    viewIntent.setData(Uri.parse(str));
                    context.startActivity(viewIntent);
                    return;
                } else {
                    return;
                }
            default:
                ListDesignSlideshowActivity listDesignSlideshowActivity = (ListDesignSlideshowActivity) this.owner.activity;
                ArrayList arrayList2 = ListDesignSlideshowActivity.themeItems;
                if (this.position < arrayList2.size()) {
                    // An item whose link is "color" gets only the connection toast below and never
                    // starts an activity.
                    if (!((SlideshowItem) arrayList2.get(this.position)).link.equals("color")) {
                        // A tap while refreshing is already true is ignored, which keeps a second
                        // launch from stacking on a pending one.
                        if (!listDesignSlideshowActivity.refreshing) {
                            listDesignSlideshowActivity.refreshing = true;
                            // The presence of infor.txt inside the effect's storage folder decides
                            // between downloading and going straight to the gallery.
                            if (!AppHelpers.fileExists(StoragePaths.getEffectPath(((SlideshowItem) arrayList2.get(this.position)).link) + "/infor.txt")) {
                                try {
                                    // A non-numeric index or any failure starting the download
                                    // is logged, a toast is shown, and refreshing is cleared.
                                    // the item's style is the art type SpiralTask reads as AppState.indexA
                                    AppState.indexA = Integer.parseInt(((SlideshowItem) arrayList2.get(this.position)).index);
                                    AppState.statusText = ((SlideshowItem) arrayList2.get(this.position)).link;
                                    Intent intent2 = new Intent(listDesignSlideshowActivity, DownloadTransperentActivity.class);
                                    intent2.putExtra("source_link", ((SlideshowItem) arrayList2.get(this.position)).link);
                                    // The download activity receives the link, and its result
                                    // returns to the activity under request code 17.
                                    listDesignSlideshowActivity.startActivityForResult(intent2, 17);
                                    return;
                                } catch (Exception e) {
                                    Log.e("SlideshowClickListener", "Could not open effect download", e);
                                    listDesignSlideshowActivity.refreshing = false;
                                    Toast.makeText(listDesignSlideshowActivity, "Can't open this effect", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else {
                                // indexD is set to 1 and passed as the limit_number extra to the
                                // gallery picker.
                                AppState.indexD = 1;
                                AppState.indexA = Integer.parseInt(((SlideshowItem) arrayList2.get(this.position)).index);
                                AppState.statusText = ((SlideshowItem) arrayList2.get(this.position)).link;
                                Intent intent3 = new Intent(listDesignSlideshowActivity, GalleryActivityCutBody.class);
                                intent3.putExtra("limit_number", AppState.indexD);
                                // The gallery's result returns to the activity under request code
                                // 21.
                                listDesignSlideshowActivity.startActivityForResult(intent3, 21);
                                return;
                            }
                        }
                        return;
                    }
                    Toast.makeText(listDesignSlideshowActivity, "Can't connect! Please check you connect internet", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
