package app.clicks;

import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;

import models.ImageItem;
import models.SelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Loads the albums (mode 0) or the photos (other modes) from the media store and reports to the activity's handlers.
 */
public final class MediaLoader implements Runnable {
    /**
     * Runs on its own thread: mode 0 loads albums, other modes photos. It refills the activity's
     * list on the matching handler's thread, then sends 2002 to that handler.
     */
    public final int mMode;
    public final GalleryActivity_CutOut activity;

    public MediaLoader(GalleryActivity_CutOut activity, int mode) {
        mMode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mMode) {
            case 0:
                handleExternalLoad();
                break;
            default:
                handleInternalLoad();
                break;
        }
    }

    /**
     * Any exception ends the load silently, and no 2002 is sent.
     */
    private void handleExternalLoad() {
        String[] projection = activity.albumProjection;
        try {
            // Run at background priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // 2001 goes out only while no adapter exists, so a reload keeps the old list on
            // screen.
            if (activity.albumAdapter == null) {
                Handler handler = activity.externalHandler;
                if (handler != null) {
                    // Communicate the update to the UI
                    Message fromThread = handler.obtainMessage();
                    fromThread.what = 2001;
                    fromThread.sendToTarget();
                }
            }

            MatrixCursor itemCursor = activity.buildBucketCursor(projection);
            int size = itemCursor.getCount();
            final ArrayList<ImageItem> temp = new ArrayList<>(size);
            HashSet<Long> dirSet = new HashSet<>();
            // Walks from the last row to the first, reversing the query order.
            try {
                if (itemCursor.moveToLast()) {
                    do {
                        // Stop when the loading thread is interrupted
                        if (Thread.interrupted()) {
                            return;
                        }
                        long folderId = itemCursor.getLong(itemCursor.getColumnIndex(projection[0]));
                        String name = itemCursor.getString(itemCursor.getColumnIndex(projection[1]));
                        String path = itemCursor.getString(itemCursor.getColumnIndex(projection[2]));

                        // Keeps only the first row seen per folder id, and only if its path exists. A
                        // null path skips the row.
                        if (!dirSet.contains(folderId) && path != null && (new File(path).exists())) {
                            // Keep one entry per folder
                            temp.add(new ImageItem(name, path));
                            dirSet.add(folderId);
                        }
                    } while (itemCursor.moveToPrevious());
                }
            } finally {
                itemCursor.close();
            }

            Handler handler = activity.externalHandler;
            // Refilled in place so an adapter already built on this list sees the new rows; on the
            // handler's thread, queued ahead of 2002, so readers there never see it mid-change.
            Runnable refill = new Runnable() {
                @Override
                public void run() {
                    if (activity.albumList == null) {
                        activity.albumList = new ArrayList<>();
                    }
                    activity.albumList.clear();
                    activity.albumList.addAll(temp);
                }
            };
            if (handler == null) {
                refill.run();
            } else {
                handler.post(refill);
                Message fromThread = handler.obtainMessage();
                fromThread.what = 2002;
                fromThread.sendToTarget();
            }
        } catch (Exception ex) {
            // Do nothing
        }
    }

    private void handleInternalLoad() {
        String[] projection = activity.photoProjection;

        // Run at background priority
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            int number_of_selected_images = 0;
            if (activity.thumbnailLoader == null) {
                Handler handler = activity.internalHandler;
                if (handler != null) {
                    // Communicate the update to the UI
                    Message fromThread = handler.obtainMessage();
                    fromThread.what = 2001;
                    fromThread.arg1 = 0;
                    fromThread.sendToTarget();
                }
            }

            // Ids of photos selected in the previous list whose files still exist, so their
            // selection survives a reload.
            HashSet<Long> selectedImage = new HashSet<>();

            ArrayList oldList = activity.photoList;
            if (oldList != null) {
                int count = oldList.size();
                for (int i = 0; i < count; ++i) {
                    SelectedImage img = (SelectedImage) activity.photoList.get(i);
                    if (new File(img.path).exists() && img.selected) {
                        selectedImage.add(img.id);
                    }
                }
            }

            MatrixCursor mCursor = activity.buildImageCursor(projection);
            final ArrayList<SelectedImage> temp = new ArrayList<> (mCursor.getCount());

            try {
                if (mCursor.moveToLast()) {
                    number_of_selected_images = 0;
                    do {
                        // Stop when the loading thread is interrupted
                        if (Thread.interrupted()) {
                            return;
                        }
                        long imageId = mCursor.getLong(mCursor.getColumnIndex(projection[0]));
                        String thumbnailPath = mCursor.getString(mCursor.getColumnIndex(projection[1]));
                        String sourcePath = mCursor.getString(mCursor.getColumnIndex(projection[2]));

                        boolean isSelected = selectedImage.contains(imageId);

                        // Counted before the file check below, so a dropped row still counts.
                        if (isSelected) number_of_selected_images++;

                        if (sourcePath != null && new File(sourcePath).exists()) {
                            temp.add(new SelectedImage(imageId, thumbnailPath, sourcePath, isSelected));
                        }

                    } while (mCursor.moveToPrevious());
                }
            } finally {
                mCursor.close();
            }

            Handler handler = activity.internalHandler;
            // Refilled on the handler's thread, queued ahead of 2002, so readers there never see it mid-change.
            Runnable refill = new Runnable() {
                @Override
                public void run() {
                    if (activity.photoList == null) {
                        activity.photoList = new ArrayList<>();
                    }
                    activity.photoList.clear();
                    activity.photoList.addAll(temp);
                }
            };
            if (handler == null) {
                refill.run();
            } else {
                handler.post(refill);
                // Also pass the number of photos that are still selected
                Message fromThread = handler.obtainMessage();
                fromThread.what = 2002;
                // Carries the number of selections that survived the reload.
                fromThread.arg1 = number_of_selected_images;
                fromThread.sendToTarget();
            }
        } catch (Exception e) {
            // Do nothing
        }
    }
}
