/*
 * Dispatches messages on a Looper thread according to kind. kinds 0 and 1 drive
 * GalleryActivityCutBody: kind 0 runs the image grid (gridView, imageList, adapterHolder,
 * loadThread) and kind 1 runs the folder list (listView, pathList, loadTask, scanThread). Each
 * answers 1001 by restarting its worker thread, 2001 by hiding its view, 2002 by building or
 * refreshing its adapter and 2005 by hiding the progress bar. The um1 constructor sets kind 2,
 * whose codes 1, 2 and 4 make calls on the field a with data from msg.obj and code 3 calls e.a();
 * failures of those calls and unknown codes are stored in d instead of being thrown.
 */
package app.download2;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.google.android.gms.internal.ads.tm1;
import com.google.android.gms.internal.ads.um1;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;
import models.ImageItem;
import models.SelectedImage;
import tasks.DispatchRunnable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MessageHandler extends Handler {
    public final Object target;
    public final int kind;

    public MessageHandler(GalleryActivityCutBody target, int kind) {
        // The no-argument super() binds this handler to the Looper of the thread that constructs
        // it, so the activity handlers run their view updates on that thread.
        super();
        this.kind = kind;
        this.target = target;
    }

    public MessageHandler(um1 um1, Looper looper) {
        // This handler processes messages on the given looper rather than on the caller's own
        // looper.
        super(looper);
        kind = 2;
        // requireNonNull makes a null um1 fail at construction instead of on the first message.
        target = Objects.requireNonNull(um1);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (kind) {
            case 0:
                GalleryActivityCutBody activity = (GalleryActivityCutBody) target;
                switch (msg.what) {
                    case 1001:
                        int screenWidth = GalleryActivityCutBody.screenWidth;
                        // The grid path runs GalleryLoadTask mode 1 on loadThread, which is the
                        // same work that ContentChangeObserver kind 0 starts.
                        GalleryLoadTask runnable = new GalleryLoadTask(activity, 1);
                        // This is called while loadThread still holds the previous thread, before
                        // the field is overwritten.
                        activity.stopLoadThread();
                        activity.loadThread = new Thread(runnable);
                        activity.loadThread.start();
                        break;
                    case 2001:
                        activity.gridView.setVisibility(View.INVISIBLE);
                        break;
                    // Only the first 2002 builds the adapter; later ones call notifyDataSetChanged
                    // and show the grid again. The adapter keeps the same imageList reference,
                    // so in-place changes to that list appear, but a reassigned list would not.
                    case 2002:
                        BaseAdapter adapter = activity.adapterHolder;
                        if (adapter == null) {
                            Context context = activity.getApplicationContext();
                            ArrayList<SelectedImage> items = activity.imageList;
                            int screenWidth1 = ListDesignSlideshowActivity.screenWidth;
                            GridAdapter gridAdapter = new GridAdapter(1);
                            gridAdapter.items = items;
                            gridAdapter.inflater = LayoutInflater.from(context);
                            gridAdapter.context = context;
                            activity.adapterHolder = gridAdapter;
                            activity.gridView.setAdapter(gridAdapter);
                            // Auto-selection happens only when the adapter is first built, and
                            // only while nothing has been selected yet; a null selectedPaths skips
                            // it.
                            if (activity.shouldAutoSelect()) {
                                ArrayList<SelectedImage> imageItems = activity.imageList;
                                if (imageItems != null && !imageItems.isEmpty()) {
                                    ArrayList<String> selectedPaths = GalleryActivityCutBody.selectedPaths;
                                    if (selectedPaths != null && selectedPaths.isEmpty()) {
                                        int limitNumber = activity.limitNumber;
                                        // A limit of zero or below still auto-selects one image.
                                        // With limitNumber 3 and 10 images, count is 3 and
                                        // positions 0 to 2 are clicked; with limitNumber 3 and
                                        // only 2 images, count is 2.
                                        if (limitNumber <= 0) limitNumber = 1;
                                        final int count = Math.min(limitNumber, imageItems.size());
                                        // The clicks are posted to the grid's queue, so they run
                                        // after this message finishes, with the adapter set above
                                        // already attached; each performItemClick goes to whatever
                                        // item click listener the grid has.
                                        activity.gridView.post(() -> {
                                            for (int p = 0; p < count; p++) activity.gridView.performItemClick(null, p, 0L);
                                        });
                                    }
                                }
                            }
                            activity.progressBar.setVisibility(View.INVISIBLE);
                            activity.gridView.setVisibility(View.VISIBLE);
                            activity.updateGridColumns(activity.getResources().getConfiguration().orientation);
                            break;
                        } else {
                            // This refresh leaves progressBar unchanged; only the folder-list
                            // refresh below also hides it.
                            adapter.notifyDataSetChanged();
                            activity.gridView.setVisibility(View.VISIBLE);
                            break;
                        }
                    case 2005:
                        activity.progressBar.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
                break;
            case 1:
                GalleryActivityCutBody activity2 = (GalleryActivityCutBody) target;
                switch (msg.what) {
                    case 1001:
                        int screenWidth2 = GalleryActivityCutBody.screenWidth;
                        // The folder path runs GalleryLoadTask mode 0 on scanThread, which is the
                        // same work that ContentChangeObserver kind 1 starts.
                        GalleryLoadTask runnable2 = new GalleryLoadTask(activity2, 0);
                        activity2.stopScanThread();
                        activity2.scanThread = new Thread(runnable2);
                        activity2.scanThread.start();
                        break;
                    case 2001:
                        activity2.progressBar.setVisibility(View.VISIBLE);
                        activity2.listView.setVisibility(View.INVISIBLE);
                        break;
                    case 2002:
                        // loadTask is the field that holds the folder-list adapter; null means the
                        // list has not been built yet.
                        BaseAdapter adapter2 = activity2.loadTask;
                        if (adapter2 == null) {
                            Context context2 = activity2.getApplicationContext();
                            ArrayList<ImageItem> items2 = activity2.pathList;
                            // This converts 80dp to pixels and rounds to the nearest pixel by
                            // adding 0.5 before truncating: density 2.0 gives 160.5, so 160px, and
                            // density 1.5 gives 120.5, so 120px.
                            int sizeInPx = (int) ((80.0f * activity2.getResources().getDisplayMetrics().density) + 0.5f);
                            ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter();
                            thumbnailAdapter.thumbSize = sizeInPx;
                            thumbnailAdapter.items = items2;
                            thumbnailAdapter.context = context2;
                            thumbnailAdapter.inflater = LayoutInflater.from(context2);
                            activity2.loadTask = thumbnailAdapter;
                            activity2.listView.setAdapter(thumbnailAdapter);
                            if (activity2.shouldAutoSelect()) {
                                ArrayList<ImageItem> folderItems = activity2.pathList;
                                // Only a list with exactly one folder triggers the posted
                                // DispatchRunnable; an empty list or several folders leave the
                                // list as shown.
                                if (folderItems != null && folderItems.size() == 1) {
                                    activity2.listView.post(new DispatchRunnable(8, this));
                                }
                            }
                            activity2.progressBar.setVisibility(View.INVISIBLE);
                            activity2.listView.setVisibility(View.VISIBLE);
                            activity2.updateGridColumns(activity2.getResources().getConfiguration().orientation);
                            break;
                        } else {
                            adapter2.notifyDataSetChanged();
                            activity2.progressBar.setVisibility(View.INVISIBLE);
                            activity2.listView.setVisibility(View.VISIBLE);
                            break;
                        }
                    case 2005:
                        activity2.progressBar.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
                break;
            default:
                um1 codecQueue = (um1) target;
                // params stays null except in cases 1 and 2, so only those cases hand their tm1
                // object on at the end.
                tm1 params = null;
                // Each loop below records an error only if none has been recorded yet
                switch (msg.what) {
                    case 1: {
                        params = (tm1) msg.obj;
                        int index = params.a;
                        int size = params.b;
                        long presentationTimeUs = params.d;
                        int flags = params.e;
                        try {
                            // The offset is always 0. A RuntimeException from the call is kept
                            // rather than rethrown, so this looper keeps processing messages.
                            codecQueue.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                        } catch (RuntimeException e) {
                            AtomicReference pendingError = codecQueue.d;
                            // Once any error is present, compareAndSet fails and get() is
                            // non-null, which ends the loop, so an earlier error is never
                            // overwritten.
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                        }
                        break;
                    }
                    case 2: {
                        params = (tm1) msg.obj;
                        int index = params.a;
                        MediaCodec.CryptoInfo cryptoInfo = params.c;
                        long presentationTimeUs = params.d;
                        int flags = params.e;
                        try {
                            // The secure call runs while holding the static lock um1.h, so such
                            // calls from every handler sharing that lock are serialized.
                            synchronized (um1.h) {
                                codecQueue.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            AtomicReference pendingError = codecQueue.d;
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                        }
                        break;
                    }
                    case 3:
                        // This call has no try block, so an exception from e.a() propagates out of
                        // handleMessage.
                        codecQueue.e.a();
                        break;
                    case 4: {
                        Bundle parameters = (Bundle) msg.obj;
                        try {
                            codecQueue.a.setParameters(parameters);
                        } catch (RuntimeException e) {
                            AtomicReference pendingError = codecQueue.d;
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                        }
                        break;
                    }
                    default: {
                        AtomicReference pendingError = codecQueue.d;
                        // An unknown code becomes an IllegalStateException whose message is the
                        // code, and it is recorded the same way as a failed call.
                        IllegalStateException e = new IllegalStateException(String.valueOf(msg.what));
                        while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                        break;
                    }
                }
                // The tm1 object is added to um1.g after the call even when the call failed, and
                // the add happens while holding g's own lock.
                if (params != null) {
                    ArrayDeque arrayDeque = um1.g;
                    synchronized (arrayDeque) {
                        arrayDeque.add(params);
                    }
                }
                break;
        }
    }
}
