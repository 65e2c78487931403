/*
 * Runs on a worker thread and rebuilds one of the gallery's two lists from a cursor the activity
 * builds, dropping rows whose file is gone. The list contents are not changed on this thread: a
 * Runnable posted to the reporting handler clears and refills the activity's existing list. An
 * interrupt ends the run with nothing sent.
 */
package app.gallery2;

import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Message;

import com.video.fxsuper.templates.echo_body.GalleryActivity_ECHO_BODY;

import models.ImageItem;
import models.SelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Loader thread body of the ECHO gallery. Mode 0 refills the album list (items) from the bucket
 * cursor and reports to externalHandler; any other mode refills the photos (cachedItems), keeps
 * earlier selections and reports to internalHandler. 2001 is sent before, 2002 after loading.
 */
public final class GalleryLoader implements Runnable {
    public final GalleryActivity_ECHO_BODY activity;
    public final int mode;

    public GalleryLoader(GalleryActivity_ECHO_BODY activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        GalleryActivity_ECHO_BODY activity = this.activity;
        Handler handler;
        Message msg;
        // Background priority keeps the cursor scan and the per-row File.exists calls from
        // competing with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        try {
            if (mode == 0) {
                String[] projection = activity.bucketProjection;
                // 2001 goes out only while no adapter exists, that is on the first load; a reload
                // keeps the current list on screen until 2002 arrives.
                if (activity.adapter == null && (handler = activity.externalHandler) != null) {
                    msg = handler.obtainMessage();
                    msg.what = 2001;
                    msg.sendToTarget();
                }
                MatrixCursor cursor = activity.buildBucketCursor(projection);
                final ArrayList<ImageItem> albums = new ArrayList<>(cursor.getCount());
                HashSet<Long> ids = new HashSet<>();
                // Rows are read from last to first; an empty cursor skips the loop, and an empty
                // album list is still handed over.
                if (cursor.moveToLast()) {
                    do {
                        // Thread.interrupted also clears the flag; returning here posts nothing,
                        // so the activity's list and its adapter keep their old content.
                        if (Thread.interrupted()) {
                            return;
                        }
                        long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                        String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                        String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                        // Only the first row met per bucket id is kept; a row whose file is
                        // missing does not record its id, so an earlier row of the same bucket can
                        // still stand for it. A null path throws here and ends in the catch.
                        if (!ids.contains(id) && new File(path).exists()) {
                            albums.add(new ImageItem(name, path));
                            ids.add(id);
                        }
                    } while (cursor.moveToPrevious());
                }
                cursor.close();
                // Created only when absent, so the posted Runnable and the adapter then share this
                // one list object.
                if (activity.items == null) {
                    activity.items = new ArrayList();
                }
                if ((handler = activity.externalHandler) != null) {
                    // The swap is queued on the handler before the 2002 message below, so it has
                    // already run when 2002 is handled.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.items.clear();
                            activity.items.addAll(albums);
                        }
                    });
                    msg = handler.obtainMessage();
                    msg.what = 2002;
                    msg.sendToTarget();
                }
                return;
            }
            String[] projection = activity.imageProjection;
            if (activity.albumAdapter == null && (handler = activity.internalHandler) != null) {
                msg = handler.obtainMessage();
                msg.what = 2001;
                msg.arg1 = 0;
                msg.sendToTarget();
            }
            // Ids of photos selected in the previous list whose files still exist; matching rows
            // in the new list come back selected.
            HashSet<Long> selectedIds = new HashSet<>();
            if (activity.cachedItems != null) {
                for (Object o : activity.cachedItems) {
                    SelectedImage img = (SelectedImage) o;
                    if (new File(img.path).exists() && img.selected) {
                        selectedIds.add(img.id);
                    }
                }
            }
            MatrixCursor cursor = activity.buildImageCursor(projection);
            final ArrayList<SelectedImage> photos = new ArrayList<>(cursor.getCount());
            int selectedCount = 0;
            if (cursor.moveToLast()) {
                do {
                    if (Thread.interrupted()) {
                        return;
                    }
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String title = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    // The count is taken before the file check, so it counts selected rows,
                    // including ones whose file has since gone; e.g. two remembered ids in the
                    // cursor give arg1 2.
                    boolean selected = selectedIds.contains(id);
                    if (selected) {
                        selectedCount++;
                    }
                    if (new File(path).exists()) {
                        photos.add(new SelectedImage(id, title, path, selected));
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            if (activity.cachedItems == null) {
                activity.cachedItems = new ArrayList();
            }
            if ((handler = activity.internalHandler) != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.cachedItems.clear();
                        activity.cachedItems.addAll(photos);
                    }
                });
                msg = handler.obtainMessage();
                msg.what = 2002;
                msg.arg1 = selectedCount;
                msg.sendToTarget();
            }
        } catch (Exception e) {
            // Any failure, such as a null path or a non-SelectedImage element, still sends 2002
            // with arg1 0 to the mode's handler so the screen leaves its loading state.
            handler = mode == 0 ? activity.externalHandler : activity.internalHandler;
            if (handler != null) {
                msg = handler.obtainMessage();
                msg.what = 2002;
                msg.arg1 = 0;
                msg.sendToTarget();
            }
        }
    }
}
