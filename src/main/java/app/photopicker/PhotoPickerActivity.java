/*
 * Launches the system photo picker, collects the chosen content URIs and hands them to a
 * background thread, and serves the current selection as cursors with bucket and image columns.
 * launchPicker and onActivityResult share pickerActive, which blocks a second launch while one is
 * pending and is cleared when the launch fails or returns nothing. selectedPaths is the selection
 * read by the cursor builders and shouldAutoSelect; when it is already set, launchPicker reports
 * it through onPickerResult instead of opening the picker. decodeScaledBitmap separately loads one
 * image with its longer side at most 2048 pixels, turned upright by its EXIF orientation.
 */
package app.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.collections.CollectionsKt;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import app.tasks.MultiTaskRunnable;

import android.os.ext.SdkExtensions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class PhotoPickerActivity
extends Activity {
    public View previewView;
    /**
     * Set by launchPicker and cleared only when the launch fails or the result holds no URIs.
     */
    public boolean pickerActive;
    /**
     * Selected file paths as strings; null means no selection yet.
     */
    public ArrayList selectedPaths;

    public abstract void onPickerResult();

    public final Bitmap decodeScaledBitmap(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass reads only the dimensions; each pass opens a new stream because decoding
        // consumes it.
        try (InputStream stream = this.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(stream, null, bounds);
        }
        // Zero or negative dimensions mean the data could not be read as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // largest power-of-two sample size that keeps the longer side at 2048px or more
        int sampleSize = 1;
        // Example: for 6000x4000, 6000/2 = 3000 ≥ 2048 gives sample 2, then 6000/4 = 1500 stops
        // the loop, so the image decodes at about 3000x2000.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= 2048) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream stream = this.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        int rotation = 0;
        try (InputStream stream = this.getContentResolver().openInputStream(uri)) {
            // Orientation 6 maps to 90, 3 to 180 and 8 to 270 degrees; any other value, including
            // the default 1, leaves rotation at 0.
            int orientation = new ExifInterface(stream).getAttributeInt("Orientation", 1);
            if (orientation == 6) {
                rotation = 90;
            } else if (orientation == 3) {
                rotation = 180;
            } else if (orientation == 8) {
                rotation = 270;
            }
        }
        catch (Exception exception) {
            // unreadable EXIF data leaves the image unrotated
        }
        // Scales down only, never up: for 3000x2000 the factor is 2048/3000 ≈ 0.683, giving about
        // 2048x1365.
        float scale = Math.min(1.0f, 2048.0f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (rotation == 0 && scale >= 1.0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        // One filtered copy applies the scale and then the rotation; the original is recycled only
        // when createBitmap returned a different object.
        Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (transformed != bitmap) {
            bitmap.recycle();
        }
        return transformed;
    }

    /**
     * Returns at most one row, treating the whole selection as a single bucket with id 1; a null
     * or empty selection gives an empty cursor.
     */
    public final MatrixCursor buildBucketCursor(String[] columns) {
        MatrixCursor cursor = new MatrixCursor(columns);
        ArrayList paths = this.selectedPaths;
        if (paths != null && !paths.isEmpty()) {
            Object[] objectArray = new Object[columns.length];
            for (int n = 0; n < columns.length; ++n) {
                String column = columns[n];
                if ("bucket_id".equals(column)) {
                    objectArray[n] = 1L;
                    continue;
                }
                if ("bucket_display_name".equals(column)) {
                    objectArray[n] = "Selected photos";
                    continue;
                }
                // Every other requested column gets the first selected path.
                objectArray[n] = this.selectedPaths.get(0);
            }
            cursor.addRow(objectArray);
        }
        return cursor;
    }

    /**
     * Rows run from the end of the list, and _id is the list index plus one, so three paths give
     * rows with ids 3, 2, 1 in that order.
     */
    public final MatrixCursor buildImageCursor(String[] columns) {
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        ArrayList paths = this.selectedPaths;
        if (paths != null) {
            for (int i = paths.size() - 1; i >= 0; --i) {
                String path = (String)this.selectedPaths.get(i);
                Object[] objectArray = new Object[columns.length];
                for (int n = 0; n < columns.length; ++n) {
                    String column = columns[n];
                    if ("_id".equals(column)) {
                        objectArray[n] = i + 1L;
                    } else if ("_display_name".equals(column)) {
                        objectArray[n] = new File(path).getName();
                    } else {
                        objectArray[n] = path;
                    }
                }
                matrixCursor.addRow(objectArray);
            }
        }
        return matrixCursor;
    }

    public final void launchPicker() {
        if (this.selectedPaths != null) {
            this.onPickerResult();
            return;
        }
        if (this.pickerActive) {
            return;
        }
        this.pickerActive = true;
        // The requested count comes from the limit_number extra, defaulting to 1 and raised to at
        // least 1.
        int limit = Math.max(1, this.getIntent() == null ? 1 : this.getIntent().getIntExtra("limit_number", 1));
        int sdk = Build.VERSION.SDK_INT;
        // The system maximum is asked for only where MediaStore.getPickImagesMaxLimit exists (SDK
        // 33, or SDK 30 with extension level 2); elsewhere Integer.MAX_VALUE is used.
        int maxItems = sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2 ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE;
        PickVisualMediaRequest.Builder builder = new PickVisualMediaRequest.Builder();
        builder.setMediaType(PickVisualMedia.ImageAndVideo.INSTANCE);
        if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
            MediaStore.getPickImagesMaxLimit();
        }
        // This call replaces the media type set earlier, so the request asks for images only.
        builder.setMediaType(PickVisualMedia.ImageOnly.INSTANCE);
        builder.setMaxItems(maxItems);
        PickVisualMediaRequest request = builder.setDefaultTab(PickVisualMedia.DefaultTab.PhotosTab.INSTANCE).build();
        // More than one requested item uses the multi-select contract capped at 50; otherwise the
        // single-item contract is used.
        Intent intent = limit > 1 ? new PickMultipleVisualMedia(Math.min(limit, 50)).createIntent(this, request) : new PickVisualMedia().createIntent(this, request);
        try {
            this.startActivityForResult(intent, 23153);
            return;
        }
        catch (RuntimeException runtimeException) {
            this.pickerActive = false;
            Toast.makeText(this, "No photo picker available on this device", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
    }

    public final boolean shouldAutoSelect() {
        ArrayList paths = this.selectedPaths;
        if (paths == null || paths.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 23153) {
            return;
        }
        ArrayList uris = new ArrayList<>();
        // -1 is RESULT_OK; a cancel or a missing intent leaves the list empty and ends below.
        if (resultCode == -1 && intent != null) {
            int limit = this.getIntent() == null ? 1 : this.getIntent().getIntExtra("limit_number", 1);
            if (limit > 1) {
                if (Math.min(limit, 50) <= 1) {
                    throw new IllegalArgumentException("Max items must be higher than 1");
                }
                Intent result = resultCode == -1 ? intent : null;
                Collection picked = CollectionsKt.emptyList();
                if (result != null) {
                    // single result in getData(), multiple ones in the clip data
                    LinkedHashSet<Uri> collected = new LinkedHashSet<>();
                    // The LinkedHashSet drops a URI found in both getData and the clip data while
                    // keeping pick order.
                    Uri data = result.getData();
                    if (data != null) {
                        collected.add(data);
                    }
                    ClipData clipData = result.getClipData();
                    if (clipData != null || !collected.isEmpty()) {
                        if (clipData != null) {
                            int itemCount = clipData.getItemCount();
                            for (int i = 0; i < itemCount; i++) {
                                Uri uri = clipData.getItemAt(i).getUri();
                                if (uri != null) {
                                    collected.add(uri);
                                }
                            }
                        }
                        picked = new ArrayList<>(collected);
                    }
                }
                uris.addAll(picked);
            } else {
                Uri uri = new ActivityResultContracts.PickVisualMedia().parseResult(resultCode, intent);
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        // No URIs, as after a cancel, clears the flag and closes the activity.
        if (uris.isEmpty()) {
            this.pickerActive = false;
            this.finish();
            return;
        }
        new Thread(new MultiTaskRunnable(this, uris, 16, false), "photo-picker-copy").start();
    }
}
