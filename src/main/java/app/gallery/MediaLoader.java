/*
 * Scans media on a background thread and hands the result to the gallery through Handler messages.
 * Kind 0 builds the album list from buildBucketCursor and refills albumItems; any other kind
 * builds the photo list from buildImageCursor and refills gridItems, keeping earlier selections.
 * Each run sends 2001 first when no adapter exists yet, then posts a refill runnable and a 2002
 * message to the same handler, so the list is replaced on that handler's thread before the message
 * that redraws from it. Without a handler, the refill runs directly on the scanning thread.
 */
package app.gallery;

import android.database.MatrixCursor;
import android.os.Message;
import android.os.Process;

import com.video.fxsuper.addface.GalleryActivityFace;
import models.ImageItem;
import models.SelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MediaLoader implements Runnable {
    public final GalleryActivityFace face;
    public final int kind;

    public MediaLoader(GalleryActivityFace face, int kind) {
        this.kind = kind;
        this.face = face;
    }

    @Override
    public final void run() {
        String bucketName;
        String path;
        boolean isSelected;
        MatrixCursor query;
        long contentLengthLong;
        boolean isItemExisted;
        boolean selected;
        switch (this.kind) {
            case 0:
                String[] columns = this.face.bucketProjection;
                try {
                    // Keeps the scan below the UI thread.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    if (this.face.albumAdapter == null && this.face.imageHandler != null) {
                        Message obtainMessage = this.face.imageHandler.obtainMessage();
                        obtainMessage.what = 2001;
                        obtainMessage.sendToTarget();
                    }
                    // Columns are looked up by name from the projection: index 0 is a long used to
                    // spot duplicates, index 1 the album name and index 2 a file path.
                    query = this.face.buildBucketCursor(columns);
                    List<ImageItem> bucketList = new ArrayList(query.getCount());
                    HashSet<Long> h = new HashSet();
                    // Rows are read from last to first, so the list comes out in reverse cursor
                    // order.
                    if (query.moveToLast()) {
                        do {
                            // Checked on every row, so an interrupt ends the scan partway without
                            // touching albumItems and without sending 2002.
                            if (Thread.interrupted()) {
                                return;
                            }
                            contentLengthLong = query.getLong(query.getColumnIndex(columns[0]));
                            bucketName = query.getString(query.getColumnIndex(columns[1]));
                            path = query.getString(query.getColumnIndex(columns[2]));
                            // A row is skipped when its first-column value was already kept or its
                            // file is missing, and only kept rows record their value. Example:
                            // values 5, 7, 5 read from the end keep the first 5 and the 7 and drop
                            // the second 5.
                            if (h.contains(contentLengthLong) || !new File(path).exists()) {
                                isItemExisted = false;
                            } else {
                                bucketList.add(new ImageItem(bucketName, path));
                                isItemExisted = true;
                            }
                            if (isItemExisted) {
                                h.add(contentLengthLong);
                            }
                        } while (query.moveToPrevious());
                    }
                    query.close();
                    final List<ImageItem> loadedAlbums = bucketList;
                    // The shared list is cleared and refilled in place rather than replaced, so an
                    // adapter already built over it shows the new items after
                    // notifyDataSetChanged.
                    Runnable albumRefill = new Runnable() {
                        @Override
                        public void run() {
                            if (face.albumItems == null) {
                                face.albumItems = new ArrayList();
                            }
                            face.albumItems.clear();
                            face.albumItems.addAll(loadedAlbums);
                        }
                    };
                    if (this.face.imageHandler == null) {
                        albumRefill.run();
                    } else {
                        // post and sendToTarget queue in order on one handler, so the refill has
                        // run by the time 2002 is handled.
                        this.face.imageHandler.post(albumRefill);
                        Message obtainMessage2 = this.face.imageHandler.obtainMessage();
                        obtainMessage2.what = 2002;
                        obtainMessage2.sendToTarget();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                String[] columns2 = this.face.imageProjection;
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    if (this.face.gridAdapter == null && this.face.bucketHandler != null) {
                        Message obtainMessage3 = this.face.bucketHandler.obtainMessage();
                        obtainMessage3.what = 2001;
                        // arg1 is 0 at the start; the finish message carries the count of
                        // carried-over selections in arg1.
                        obtainMessage3.arg1 = 0;
                        obtainMessage3.sendToTarget();
                    }
                    // Holds the ids of grid items that are selected and whose file still exists,
                    // so a rescan keeps those photos selected.
                    HashSet<Long> selectedIds = new HashSet();
                    if (this.face.gridItems != null) {
                        for (int i = 0; i < this.face.gridItems.size(); i++) {
                            SelectedImage item = (SelectedImage) this.face.gridItems.get(i);
                            if (new File(item.path).exists() && item.selected) {
                                selectedIds.add(item.id);
                            }
                        }
                    }
                    query = this.face.buildImageCursor(columns2);
                    List<SelectedImage> images = new ArrayList(query.getCount());
                    int selectedCount = 0;
                    if (query.moveToLast()) {
                        do {
                            if (Thread.interrupted()) {
                                return;
                            }
                            long id = query.getLong(query.getColumnIndex(columns2[0]));
                            String title = query.getString(query.getColumnIndex(columns2[1]));
                            String path2 = query.getString(query.getColumnIndex(columns2[2]));
                            // Selection is counted before the existence check, so selectedCount
                            // includes every row whose id matches, even one whose file is then
                            // left out.
                            isSelected = selectedIds.contains(id);
                            if (isSelected) {
                                selectedCount++;
                            }
                            selected = new File(path2).exists();
                            if (selected) {
                                images.add(new SelectedImage(id, title, path2, isSelected));
                            }
                        } while (query.moveToPrevious());
                    }
                    query.close();
                    final List<SelectedImage> loadedImages = images;
                    Runnable gridRefill = new Runnable() {
                        @Override
                        public void run() {
                            if (face.gridItems == null) {
                                face.gridItems = new ArrayList();
                            }
                            face.gridItems.clear();
                            face.gridItems.addAll(loadedImages);
                        }
                    };
                    if (this.face.bucketHandler == null) {
                        gridRefill.run();
                    } else {
                        this.face.bucketHandler.post(gridRefill);
                        Message obtainMessage5 = this.face.bucketHandler.obtainMessage();
                        obtainMessage5.what = 2002;
                        obtainMessage5.arg1 = selectedCount;
                        obtainMessage5.sendToTarget();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }
}
