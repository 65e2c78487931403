/*
 * Background loader for the gallery: type 0 reads albums and any other type reads photos, each
 * from a cursor built by the activity. Both follow one path: signal loading through the matching
 * handler if no adapter exists yet, walk the cursor from its last row to its first while skipping
 * rows whose file is gone, then post to the main thread to refill the activity's list in place and
 * send 2002. GalleryMessageHandler and MediaStoreObserver start these threads, and each loop stops
 * early once its thread is interrupted.
 */
package app.ui.handlers;

import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.video.fxsuper.templates.MUTIL_CUT_OUT.GalleryActivity_MULTI_BODY;

import adapters.GridAdapter;
import models.ImageItem;
import models.SelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class MediaLoaderTask implements Runnable {
    public final int type;
    public final GalleryActivity_MULTI_BODY gallery;

    public MediaLoaderTask(GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY, int i) {
        this.type = i;
        this.gallery = galleryActivity_MULTI_BODY;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY = this.gallery;
                String[] projection = galleryActivity_MULTI_BODY.BUCKET_PROJECTION;
                try {
                    // Loading yields to the UI thread.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    // 2001 goes out only before the first load, while no album adapter exists, so
                    // reloads keep the current list visible.
                    if (galleryActivity_MULTI_BODY.albumAdapter == null) {
                        Handler handler = galleryActivity_MULTI_BODY.albumHandler;
                        if (handler != null) {
                            Message message = handler.obtainMessage();
                            message.what = 2001;
                            message.sendToTarget();
                        }
                    }
                    MatrixCursor cursor = galleryActivity_MULTI_BODY.buildBucketCursor(projection);
                    ArrayList albumList = new ArrayList<>(cursor.getCount());
                    HashSet seenIds = new HashSet<>();
                    // Newest entries first; each album is listed once
                    if (cursor.moveToLast()) {
                        do {
                            // An interrupted thread returns right away without posting, so its
                            // partial list never reaches the activity.
                            if (Thread.interrupted()) {
                                return;
                            }
                            long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                            String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                            String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                            // Example: rows with ids 7, 7, 9 read from the end yield the album for
                            // 9 and then one for 7. An id whose first path is missing stays
                            // unseen, so a later row with that id and an existing path can still
                            // be added.
                            if (!seenIds.contains(id) && new File(path).exists()) {
                                albumList.add(new ImageItem(name, path));
                                seenIds.add(id);
                            }
                        } while (cursor.moveToPrevious());
                    }
                    cursor.close();
                    final ArrayList loadedAlbums = albumList;
                    // The list is refilled on the main thread because the adapter reads
                    // gallery.albums there; doing it right before 2002 keeps notifyDataSetChanged
                    // in step with the data.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A missing albums list is created here, so the 2002 handler always
                            // wraps a non-null list.
                            if (gallery.albums == null) {
                                gallery.albums = new ArrayList<>();
                            }
                            gallery.albums.clear();
                            gallery.albums.addAll(loadedAlbums);
                            Handler handler = gallery.albumHandler;
                            if (handler != null) {
                                Message message = handler.obtainMessage();
                                message.what = 2002;
                                message.sendToTarget();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure still sends 2002, so the album screen leaves its loading state
                    // and shows whatever albums list it already had.
                    Handler handler = galleryActivity_MULTI_BODY.albumHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(2002);
                    }
                }
                return;
            }
            default: {
                GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY = this.gallery;
                String[] projection = galleryActivity_MULTI_BODY.IMAGE_PROJECTION;
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    GridAdapter gridAdapter = galleryActivity_MULTI_BODY.thumbnailAdapter;
                    int selectedCount = 0;
                    // 2001 with arg1 0 hides the grid, and only before the first photo load.
                    if (gridAdapter == null) {
                        Handler handler = galleryActivity_MULTI_BODY.photoHandler;
                        if (handler != null) {
                            Message message = handler.obtainMessage();
                            message.what = 2001;
                            message.arg1 = 0;
                            message.sendToTarget();
                        }
                    }
                    // Remember which existing photos were already selected
                    HashSet selectedIds = new HashSet<>();
                    ArrayList items = galleryActivity_MULTI_BODY.items;
                    // Only photos whose file still exists carry their selection into the reload;
                    // ids are matched against the new rows by value through the set.
                    if (items != null) {
                        int size = items.size();
                        for (int index = 0; index < size; index++) {
                            SelectedImage image = (SelectedImage) galleryActivity_MULTI_BODY.items.get(index);
                            if (new File(image.path).exists() && image.selected) {
                                selectedIds.add(image.id);
                            }
                        }
                    }
                    MatrixCursor cursor = galleryActivity_MULTI_BODY.buildImageCursor(projection);
                    ArrayList photoList = new ArrayList<>(cursor.getCount());
                    if (cursor.moveToLast()) {
                        selectedCount = 0;
                        do {
                            if (Thread.interrupted()) {
                                return;
                            }
                            long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                            String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                            String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                            boolean contains = selectedIds.contains(id);
                            // selectedCount rises before the existence check, so a selected id
                            // whose file has since gone still counts. Example: two selected ids,
                            // one now deleted, give selectedCount 2 but only one marked item.
                            if (contains) {
                                selectedCount++;
                            }
                            if (new File(path).exists()) {
                                photoList.add(new SelectedImage(id, name, path, contains));
                            }
                        } while (cursor.moveToPrevious());
                    }
                    cursor.close();
                    final ArrayList loadedPhotos = photoList;
                    final int loadedSelectedCount = selectedCount;
                    // As with albums, items is refilled on the main thread, and arg1 carries the
                    // count of carried-over selections to the photo handler.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (gallery.items == null) {
                                gallery.items = new ArrayList<>();
                            }
                            gallery.items.clear();
                            gallery.items.addAll(loadedPhotos);
                            Handler handler = gallery.photoHandler;
                            if (handler != null) {
                                Message message = handler.obtainMessage();
                                message.what = 2002;
                                message.arg1 = loadedSelectedCount;
                                message.sendToTarget();
                            }
                        }
                    });
                } catch (Exception e) {
                }
                // A failure in this branch sends nothing, so the photo screen stays as the last
                // 2001 left it.
                return;
            }
        }
    }
}
