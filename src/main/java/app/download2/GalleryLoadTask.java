/*
 * Scans media on a worker thread for the cut-body gallery screen and hands the result to the
 * screen's UI handler. Kind 0 reads rows from buildBucketCursor and replaces pathList. Any other
 * kind reads rows from buildImageCursor, keeps which images were selected, and replaces imageList.
 * Both kinds walk the cursor from its last row to its first, drop rows whose file no longer
 * exists, post the list swap to the handler, and then send message 2002. Message 2001 is sent
 * first, and only while the host has no loadTask (for buckets) or adapterHolder (for images).
 */
package app.download2;

import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Message;

import models.ImageItem;
import models.SelectedImage;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class GalleryLoadTask implements Runnable {
    public final int kind;
    public final GalleryActivityCutBody owner;

    public GalleryLoadTask(GalleryActivityCutBody host, int kindValue) {
        this.kind = kindValue;
        this.owner = host;
    }

    @Override
    public final void run() {
        // kind 0 loads the bucket list, any other kind reloads the image list and keeps the current selection
        switch (kind) {
            case 0 -> {
                GalleryActivityCutBody host = owner;
                // The columns are read by position: index 0 holds the long key, 1 the title and 2
                // the file path.
                String[] COLUMNS = host.bucketProjection;
                try {
                    // The scan yields to the UI thread.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    // Message 2001 goes out only while loadTask is still null, and only if a
                    // handler exists.
                    if (host.loadTask == null) {
                        Handler handler = host.uiHandler;
                        if (handler != null) {
                            Message msg0 = handler.obtainMessage();
                            msg0.what = 2001;
                            msg0.sendToTarget();
                        }
                    }
                    MatrixCursor mCursor = host.buildBucketCursor(COLUMNS);
                    // The capacity is the row count, which is the most rows the list can hold once
                    // duplicates and missing files are dropped.
                    final ArrayList<ImageItem> mArrayList = new ArrayList(mCursor.getCount());
                    HashSet<Long> imageSet = new HashSet<>();
                    // Walking from the last row back to the first reverses the cursor order in the
                    // list. An empty cursor skips the loop and still posts an empty list.
                    if (mCursor.moveToLast()) {
                        do {
                            // Thread.interrupted clears the flag and the scan returns at once, so
                            // a cancelled scan posts nothing and leaves pathList as it was.
                            if (Thread.interrupted()) {
                                return;
                            }
                            long key = mCursor.getLong(mCursor.getColumnIndex(COLUMNS[0]));
                            String title = mCursor.getString(mCursor.getColumnIndex(COLUMNS[1]));
                            String uri = mCursor.getString(mCursor.getColumnIndex(COLUMNS[2]));
                            File imageFile = new File(uri);
                            // imageSet keeps the first row met for each key, and because the walk
                            // runs backwards, that is the last row in cursor order. A key whose
                            // file is missing is not recorded, so a later row with that key can
                            // still be added.
                            if (!imageSet.contains(key)) {
                                if (imageFile.exists()) {
                                    ImageItem mImageChoose3 = new ImageItem();
                                    mImageChoose3.name = title;
                                    mImageChoose3.path = uri;
                                    mArrayList.add(mImageChoose3);
                                    imageSet.add(key);
                                }
                            }
                        } while (mCursor.moveToPrevious());
                    }
                    mCursor.close();
                    // pathList is created here so that the posted Runnable can call clear on it.
                    if (host.pathList == null) {
                        host.pathList = new ArrayList<>();
                    }
                    Handler handler2 = host.uiHandler;
                    if (handler2 != null) {
                        // The swap is posted before message 2002 goes to the same handler, so the
                        // handler sees the new contents when it handles 2002.
                        handler2.post(new Runnable() {
                            @Override
                            public void run() {
                                host.pathList.clear();
                                host.pathList.addAll(mArrayList);
                            }
                        });
                        Message msg1 = handler2.obtainMessage();
                        msg1.what = 2002;
                        msg1.sendToTarget();
                    }
                } catch (Exception e) {
                }
            }
            default -> {
                GalleryActivityCutBody host2 = owner;
                String[] COLUMNS2 = host2.imageProjection;
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    // For images the first-load check is adapterHolder, and message 2001 goes to
                    // videoHandler with arg1 set to 0.
                    if (host2.adapterHolder == null && host2.videoHandler != null) {
                        Message msg0 = host2.videoHandler.obtainMessage();
                        msg0.what = 2001;
                        msg0.arg1 = 0;
                        msg0.sendToTarget();
                    }
                    // selectedSet is built before the reload and holds the ids of images that are
                    // marked selected and whose file still exists, so the selection carries over
                    // to the rebuilt list.
                    HashSet<Long> selectedSet = new HashSet();
                    if (host2.imageList != null) {
                        int length = host2.imageList.size();
                        for (int i = 0; i < length; i++) {
                            SelectedImage img = host2.imageList.get(i);
                            File imageFile2 = new File(img.path);
                            boolean accept = imageFile2.exists() && img.selected;
                            if (accept) {
                                selectedSet.add(img.id);
                            }
                        }
                    }
                    MatrixCursor mCursor2 = host2.buildImageCursor(COLUMNS2);
                    int selectedCount2 = 0;
                    final ArrayList<SelectedImage> mArrayList2 = new ArrayList(mCursor2.getCount());
                    if (mCursor2.moveToLast()) {
                        do {
                            if (Thread.interrupted()) {
                                return;
                            }
                            long key = mCursor2.getLong(mCursor2.getColumnIndex(COLUMNS2[0]));
                            String title2 = mCursor2.getString(mCursor2.getColumnIndex(COLUMNS2[1]));
                            String uri2 = mCursor2.getString(mCursor2.getColumnIndex(COLUMNS2[2]));
                            // The count is raised before the file check, so it includes selected
                            // keys from rows that are then dropped.
                            boolean isSelectedInHolder = selectedSet.contains(key);
                            if (isSelectedInHolder) {
                                selectedCount2++;
                            }
                            // Unlike the bucket scan, this scan checks for no duplicate keys;
                            // every row whose file exists is added.
                            File imageFile3 = new File(uri2);
                            if (imageFile3.exists()) {
                                SelectedImage img2 = new SelectedImage();
                                img2.id = key;
                                img2.title = title2;
                                img2.path = uri2;
                                img2.selected = isSelectedInHolder;
                                mArrayList2.add(img2);
                            }
                        } while (mCursor2.moveToPrevious());
                    }
                    mCursor2.close();
                    if (host2.imageList == null) {
                        host2.imageList = new ArrayList<>();
                    }
                    Handler handler3 = host2.videoHandler;
                    if (handler3 != null) {
                        handler3.post(new Runnable() {
                            @Override
                            public void run() {
                                host2.imageList.clear();
                                host2.imageList.addAll(mArrayList2);
                            }
                        });
                        Message msg1 = handler3.obtainMessage();
                        msg1.what = 2002;
                        // arg1 carries the number of selected rows counted during the scan.
                        msg1.arg1 = selectedCount2;
                        msg1.sendToTarget();
                    }
                } catch (Exception e2) {
                }
            }
        }
    }
}
