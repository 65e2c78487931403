/*
 * Scans a media cursor on a worker thread and hands the result to the gallery screen through its
 * handlers. Each run walks the rows from last to first, keeps only rows whose file exists, and
 * builds a fresh list locally. It then posts a Runnable that swaps the contents of the activity's
 * list, so that list is changed only on the handler's thread. The 2002 message is queued after
 * that Runnable on the same handler, so by the time it is handled the list already holds the new
 * items. An interrupt or an exception ends the run early, and then no 2002 message is sent.
 */
package app.listeners2;

import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.video.fxsuper.templates.cut_body_keep_bg.GalleryActivity_CutOut_Keep_Bg;

import models.ImageItem;
import models.SelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Background loader that rebuilds one list on the gallery activity from a query cursor. Mode 0
 * fills albumItems from the bucket query; any other mode fills imageItems from the image query and
 * keeps earlier selections. Progress is reported through the handlers as message 2001 before and
 * 2002 after.
 */
public final class GalleryLoader implements Runnable {

    public final int mode;
    public final GalleryActivity_CutOut_Keep_Bg activity;

    public GalleryLoader(GalleryActivity_CutOut_Keep_Bg gridViewActivity_keepBG, int i) {
        this.mode = i;
        this.activity = gridViewActivity_keepBG;
    }

    @Override
    public final void run() {
    switch(mode) {
        case 0:

              GalleryActivity_CutOut_Keep_Bg gridViewActivity_keepBG = this.activity;
              // Columns are read by position: 0 is the bucket id, 1 is its name and 2 is a file
              // path.
              String[] imageColumns = gridViewActivity_keepBG.PROJECTION_BUCKET;

                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    // The start message goes out only while thumbnailAdapter is still null.
                    if (gridViewActivity_keepBG.thumbnailAdapter == null && gridViewActivity_keepBG.handlerLoadAlbumImage != null) {
                        Message obtainMessage = gridViewActivity_keepBG.handlerLoadAlbumImage.obtainMessage();
                        obtainMessage.what = 2001;
                        obtainMessage.sendToTarget();
                    }
                    MatrixCursor cursor = gridViewActivity_keepBG.buildBucketCursor(imageColumns);
                    final java.util.ArrayList arrayList = new java.util.ArrayList(cursor.getCount());
                    java.util.HashSet hashSet = new java.util.HashSet();
                    // Walking from the last row back to the first puts the list in reverse cursor
                    // order.
                    if (cursor.moveToLast()) {
                        do {
                            // Checking on every row lets the caller stop a long scan between rows;
                            // Thread.interrupted also clears the flag, and returning here skips
                            // the update and message 2002.
                            if (java.lang.Thread.interrupted()) {
                                return;
                            }
                            // Example: rows (5, a.jpg) then (5, b.jpg) are met with b.jpg first.
                            // If b.jpg exists it stands for bucket 5; otherwise a.jpg can still
                            // take the slot, because the id is recorded only after a file is
                            // found.
                            long bucketId = cursor.getLong(cursor.getColumnIndex(imageColumns[0]));
                            String bucketName = cursor.getString(cursor.getColumnIndex(imageColumns[1]));
                            String imagePath = cursor.getString(cursor.getColumnIndex(imageColumns[2]));
                            // each id is taken once, and only if its file still exists
                            if (!hashSet.contains(bucketId)) {
                                if (new java.io.File(imagePath).exists()) {
                                    arrayList.add(new ImageItem(bucketName, imagePath));
                                    hashSet.add(bucketId);
                                }
                            }
                        } while (cursor.moveToPrevious());
                    }
                    cursor.close();
                    // The list is created here if absent so the posted Runnable always has a list
                    // to clear and refill.
                    if (gridViewActivity_keepBG.albumItems == null) {
                        gridViewActivity_keepBG.albumItems = new java.util.ArrayList();
                    }
                    if (gridViewActivity_keepBG.handlerLoadAlbumImage != null) {
                        gridViewActivity_keepBG.handlerLoadAlbumImage.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing and refilling keeps the same list object, so code
                                // holding a reference to it sees the new items.
                                gridViewActivity_keepBG.albumItems.clear();
                                gridViewActivity_keepBG.albumItems.addAll(arrayList);
                            }
                        });
                        Message obtainMessage2 = gridViewActivity_keepBG.handlerLoadAlbumImage.obtainMessage();
                        obtainMessage2.what = 2002;
                        obtainMessage2.sendToTarget();
                    }
                } catch (java.lang.Exception unused) {
                }
                return;



        default:
            GalleryActivity_CutOut_Keep_Bg gridViewActivity_keepBG2 = this.activity;
            String[] strArr = gridViewActivity_keepBG2.PROJECTION_IMAGE;
            // Counts the cursor rows whose id was selected before this reload; the count is sent
            // back as arg1 of message 2002.
            int reselectedCount = 0;
            // The same priority mode 0 sets.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    if (gridViewActivity_keepBG2.gridAdapter == null) {
                        // Image loads report to handlerLoadAlbum, not to the handler used for
                        // buckets.
                        Handler handler = gridViewActivity_keepBG2.handlerLoadAlbum;
                        if (handler != null) {
                            Message obtainMessage3 = handler.obtainMessage();
                            obtainMessage3.what = 2001;
                            // arg1 is 0 on the start message; only the finish message carries a
                            // count.
                            obtainMessage3.arg1 = 0;
                            obtainMessage3.sendToTarget();
                        }
                    }
                    // ids of the items that are currently selected and still on disk
                    HashSet selectedIds = new HashSet();
                    java.util.List<SelectedImage> list = gridViewActivity_keepBG2.imageItems;
                    if (list != null) {
                        int size = list.size();
                        for (int i3 = 0; i3 < size; i3++) {
                            SelectedImage selectedImage = (SelectedImage) gridViewActivity_keepBG2.imageItems.get(i3);
                            if (new File(selectedImage.path).exists() && selectedImage.selected) {
                                selectedIds.add(selectedImage.id);
                            }
                        }
                    }
                    MatrixCursor cursor2 = gridViewActivity_keepBG2.buildImageCursor(strArr);
                    final ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    if (cursor2.moveToLast()) {
                        do {
                            if (java.lang.Thread.interrupted()) {
                                return;
                            }
                            long imageId = cursor2.getLong(cursor2.getColumnIndex(strArr[0]));
                            String displayName = cursor2.getString(cursor2.getColumnIndex(strArr[1]));
                            String imagePath = cursor2.getString(cursor2.getColumnIndex(strArr[2]));
                            // A reload keeps a selection by id, so an image selected before comes
                            // back with its flag set.
                            boolean contains = selectedIds.contains(imageId);
                            if (contains) {
                                // The count rises before the file check below. Example: ids 7 and
                                // 9 are selected and cursor rows 7, 8 and 9 are all on disk; the
                                // list holds 9, 8 and 7 with 9 and 7 flagged, and arg1 is 2.
                                reselectedCount++;
                            }
                            if (new File(imagePath).exists()) {
                                arrayList2.add(new SelectedImage(imageId, displayName, imagePath, contains));
                            }
                        } while (cursor2.moveToPrevious());
                    }
                    cursor2.close();
                    if (gridViewActivity_keepBG2.imageItems == null) {
                        gridViewActivity_keepBG2.imageItems = new ArrayList();
                    }
                    // With no handler, the new list is dropped and no message is sent.
                    Handler handler2 = gridViewActivity_keepBG2.handlerLoadAlbum;
                    if (handler2 != null) {
                        handler2.post(new Runnable() {
                            @Override
                            public void run() {
                                gridViewActivity_keepBG2.imageItems.clear();
                                gridViewActivity_keepBG2.imageItems.addAll(arrayList2);
                            }
                        });
                        Message obtainMessage4 = handler2.obtainMessage();
                        obtainMessage4.what = 2002;
                        obtainMessage4.arg1 = reselectedCount;
                        obtainMessage4.sendToTarget();
                        return;
                    }
                } catch (Exception unused2) {
                }
     }


    }
}
