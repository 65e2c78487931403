/*
 * Loads the gallery on a background thread, tells the activity's handler when loading starts and
 * ends, and swaps the new list in on the handler's thread. Mode 0 builds the deduplicated list of
 * album entries into activity.items. Any other mode builds activity.imagePaths and keeps earlier
 * selections by matching ids. In both modes, cursor rows are read from last to first. Rows whose
 * file no longer exists are dropped. An interrupt or any exception ends the run without the
 * finishing 2002 message.
 */
package app.listeners;

import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Message;

import com.video.fxsuper.templates.GalleryActivity;

import models.ImageItem;
import models.SelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class GalleryLoader implements Runnable {
    public final GalleryActivity activity;
    public final int mode;

    public GalleryLoader(GalleryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int selectedCount;
        Handler handler;
        Message msg;
        GalleryActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                String[] bucketProjection = activity.albumProjections;
                try {
                    // The file checks below run below the UI thread's priority.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    // 2001: loading started, 2002: loading finished
                    if (activity.imageGridAdapter == null && (handler = activity.externalStorageHandler) != null) {
                        msg = handler.obtainMessage();
                        msg.what = 2001;
                        msg.sendToTarget();
                    }
                    // Columns are read by the projection's first three entries, taken as id, name
                    // and path.
                    MatrixCursor cursor = activity.buildBucketCursor(bucketProjection);
                    final ArrayList<ImageItem> images = new ArrayList<>(cursor.getCount());
                    // Seen ids dedupe rows: for rows with ids 5, 7, 5 read from the end, 5 and 7
                    // are kept and the earlier 5 is skipped.
                    HashSet<Long> ids = new HashSet<Long>();
                    if (cursor.moveToLast()) {
                        do {
                            // Checking the interrupt flag on each row lets a newer load cancel
                            // this one; it returns at once, sends no 2002 and leaves items
                            // untouched.
                            if (Thread.interrupted()) {
                                return;
                            }
                            long id = cursor.getLong(cursor.getColumnIndex(bucketProjection[0]));
                            String name = cursor.getString(cursor.getColumnIndex(bucketProjection[1]));
                            String path = cursor.getString(cursor.getColumnIndex(bucketProjection[2]));
                            if (!ids.contains(id) && new File(path).exists()) {
                                ImageItem item = new ImageItem(name, path);
                                images.add(item);
                                ids.add(id);
                            }
                        } while (cursor.moveToPrevious());
                    }
                    cursor.close();
                    // Only the list object is created here; it is filled later on the handler's
                    // thread.
                    if (activity.items == null) {
                        activity.items = new ArrayList<>();
                    }
                    handler = activity.externalStorageHandler;
                    if (handler != null) {
                        // The swap is posted before the 2002 message on the same handler, so the
                        // new items are in place when 2002 is handled.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.items.clear();
                                activity.items.addAll(images);
                            }
                        });
                        msg = handler.obtainMessage();
                        msg.what = 2002;
                        msg.sendToTarget();
                    }
                } catch (Exception e) {
                }
                return;
            default:
                String[] imageProjection = activity.imageProjections;
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    // arg1 is 0 on the start message; the finishing message carries the selected
                    // count instead.
                    if (activity.albumItemAdapter == null && (handler = activity.internalStorageHandler) != null) {
                        msg = handler.obtainMessage();
                        msg.what = 2001;
                        msg.arg1 = 0;
                        msg.sendToTarget();
                    }
                    HashSet<Long> selectedIds = new HashSet<Long>();
                    // Ids are collected only for images both selected and still on disk, so a
                    // reload keeps the selection by id.
                    if (activity.imagePaths != null) {
                        int size = activity.imagePaths.size();

                        for (int i = 0; i < size; i++) {
                            SelectedImage img = activity.imagePaths.get(i);
                            if (new File(img.path).exists() && img.selected) {
                                selectedIds.add(img.id);
                            }
                        }
                    }
                    MatrixCursor columns = activity.buildImageCursor(imageProjection);
                    final ArrayList<SelectedImage> imgs = new ArrayList<SelectedImage>(columns.getCount());
                    boolean last;
                    selectedCount = 0;
                    if (columns.moveToLast()) {
                        do {
                            if (Thread.interrupted()) {
                                return;
                            }
                            long id = columns.getLong(columns.getColumnIndex(imageProjection[0]));
                            String title = columns.getString(columns.getColumnIndex(imageProjection[1]));
                            String path = columns.getString(columns.getColumnIndex(imageProjection[2]));
                            boolean isSelected = selectedIds.contains(id);
                            // The count is taken before the existence check below, so a selected
                            // row whose file has since vanished is still counted.
                            if (isSelected) {
                                ++selectedCount;
                            }
                            last = new File(path).exists();
                            if (last) {
                                SelectedImage img = new SelectedImage(id, title, path, isSelected);
                                imgs.add(img);
                            }
                        } while (columns.moveToPrevious());
                    }
                    columns.close();
                    if (activity.imagePaths == null) {
                        activity.imagePaths = new ArrayList<>();
                    }
                    handler = activity.internalStorageHandler;
                    if (handler != null) {
                        // As in mode 0, the list swap is queued ahead of the 2002 message, so the
                        // handler sees the new imagePaths with the count.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.imagePaths.clear();
                                activity.imagePaths.addAll(imgs);
                            }
                        });
                        msg = handler.obtainMessage();
                        msg.what = 2002;
                        msg.arg1 = selectedCount;
                        msg.sendToTarget();
                    }
                } catch (Exception e) {
                }
        }

    }
}
