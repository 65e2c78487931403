/*
 * Static helpers with no fields, so calls share no state. They cover four areas: building views
 * (FrameLayout, ImageView, TextView, VideoView, CardView, LinearLayout) with a fixed size, margins
 * and gravity; bitmap work such as alpha masking, scaling, centred overlays and drawing a layout
 * into a bitmap; file work such as copying assets, unzipping, recursive delete, reading text and
 * resolving content URIs to paths. The size getters read a text file through readTextFile and
 * parse "size_image_N WxH" or "size_video WxH" lines, falling back from image to video size and
 * then to 0. The concurrency helpers connect Guava ListenableFuture to blocking checks and Kotlin
 * coroutines, and use sneakyThrow to pass checked failures on without declaring them.
 */
package app.files;

import java.util.concurrent.Executor;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;

import c1.e0_2;

import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.ListMusicActivity;


import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.SSLPeerUnverifiedException;


import o2.u_2;
import o2.y_2;

import p2.j;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import kotlin.jvm.internal.Intrinsics;

import androidx.concurrent.futures.DirectExecutor;

public abstract class AppHelpers {
    /**
     * Places the frame on the left of the top edge, since no horizontal gravity is given, pushed
     * down by topMarginPx. Sizes are pixels or the LayoutParams constants -1 (MATCH_PARENT) and -2
     * (WRAP_CONTENT). The gravity and margins take effect only inside a FrameLayout parent,
     * because these are FrameLayout.LayoutParams.
     */
    public static FrameLayout createTopFrame(Context context, int topMarginPx, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = 0;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.TOP;
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * Same as createTopFrame but centred horizontally. With a left margin of 0, the horizontal
     * centring is not shifted.
     */
    public static FrameLayout createTopCenterFrame(Context context, int topMarginPx, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = 0;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layout.setLayoutParams(params);
        return layout;
    }

    public static CardView createTopCenterCard(Activity activity, int topMarginPx, int widthPx, int heightPx) {
        CardView cardView = new CardView(activity, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        // setMargins sets all four margins to 5 px, and the next two lines overwrite left and top.
        // Only the right and bottom margins keep the 5 px.
        params.setMargins(5, 5, 5, 5);
        params.leftMargin = 0;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The corner radius is 2 percent of ListDesignSlideshowActivity.P, truncated to int. For
        // example, P = 1080 gives 21.6 and a radius of 21. Elevation 0 leaves the card without a
        // shadow.
        cardView.setRadius((int) (ListDesignSlideshowActivity.P * 0.02d));
        cardView.setElevation(0.0f);
        cardView.setLayoutParams(params);
        return cardView;
    }

    /**
     * Pins the frame to the top-right corner with no offset.
     */
    public static FrameLayout createTopRightFrame(Context context, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = 0;
        params.topMargin = 0;
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        layout.setLayoutParams(params);
        return layout;
    }

    public static String currentTimestamp() {
        // The output is 19 characters of digits and underscores, ordered year, month, day, 24-hour
        // hour, minute and second, in the default time zone. A new formatter is made on each call
        // because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
    }

    public static TextView createLeftText(Context context, int leftMarginPx, int topMarginPx) {
        TextView textView = new TextView(context);
        // -2 is WRAP_CONTENT, so the text view takes the size of its text.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.leftMargin = leftMarginPx;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.LEFT;
        textView.setLayoutParams(params);
        return textView;
    }

    public static TextView createLeftCenterText(Context context, int leftMarginPx, int topMarginPx) {
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.leftMargin = leftMarginPx;
        params.topMargin = topMarginPx;
        // With CENTER_VERTICAL in a FrameLayout, topMarginPx moves the text down from the vertical
        // centre instead of from the top edge.
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        return textView;
    }

    public static VideoView createCenterVideo(Context context, int widthPx, int heightPx) {
        VideoView videoView = new VideoView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = 0;
        params.topMargin = 0;
        // 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL (1).
        params.gravity = 17;
        videoView.setLayoutParams(params);
        return videoView;
    }

    public static Bitmap applyMask(Bitmap originalBitmap, Bitmap maskBitmap) {
        // Returns null when there is no mask or when the original has no area. Without the size
        // check, Bitmap.createBitmap would throw for a width or height of 0.
        if (maskBitmap == null) {
            return null;
        }
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        if (originalWidth > 0 && originalHeight > 0) {
            Bitmap resultBitmap = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            Paint paint = new Paint(1);
            // DST_IN keeps the pixels already drawn, which are the original's, scaled by the
            // mask's alpha. Where the mask alpha is 0 the result is transparent, and at 255 the
            // original shows unchanged. The mask is drawn at the origin without scaling, so result
            // pixels outside the mask's bounds keep the original.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, (Paint) null);
            canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
            paint.setXfermode(null);
            return resultBitmap;
        }
        return null;
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory. It stops at the first child that cannot be removed and returns false,
     * leaving the remaining entries in place.
     */
    public static boolean deleteRecursively(File file) {
        try {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    if (!deleteRecursively(new File(file, children[i]))) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // Reached, for example, when list() returns null for an unreadable directory and the
            // loop throws. The node itself is still tried, but the result is false.
            file.delete();
            return false;
        }
        return file.delete();
    }

    /**
     * Walks an asset folder recursively into destDirPath. Each listed name is first opened as a
     * file, and a failed open marks it as a subfolder. Only subfolders are created here, so
     * destDirPath itself must already exist. A write failure propagates after both streams are
     * closed, and close failures are ignored.
     */
    public static void copyAssets(AssetManager assetManager, String sourceDirAsset, String destDirPath) throws IOException {
        for (String fileName : assetManager.list(sourceDirAsset)) {
            String destCompletePath = destDirPath + File.separator + fileName;
            String sourceAssetPath = sourceDirAsset + File.separator + fileName;
            // An empty source means the asset root. There the bare name must be used, because
            // "/name" would not open. For example, source "fonts" and entry "a.ttf" open
            // "fonts/a.ttf" and write to destDirPath/a.ttf.
            if (sourceDirAsset.equals("")) {
                sourceAssetPath = fileName;
            }
            InputStream in;
            try {
                in = assetManager.open(sourceAssetPath);
            } catch (IOException e3) {
                // Not a plain file: treat it as a folder and copy its content
                new File(destCompletePath).mkdir();
                copyAssets(assetManager, sourceAssetPath, destCompletePath);
                continue;
            }
            OutputStream out = null;
            try {
                out = new FileOutputStream(destCompletePath);
                // Copies in 1 KB chunks and writes only the bytes actually read, so the last
                // partial chunk is not padded.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = in.read(buffer);
                    if (-1 == read) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e2) {
                    }
                }
            }
        }
    }

    public static com.google.firebase.components.Component createVersionComponent(String name, LibraryVersionComponent.VersionExtractor extractor) {
        // Builds a Firebase library-version component whose version is read from the Context at
        // runtime by the extractor.
        return LibraryVersionComponent.fromContext(name, extractor);
    }

    public static Bitmap renderToBitmap(FrameLayout layout) {
        try {
            // measure(0, 0) uses UNSPECIFIED specs, but the bitmap takes getWidth/getHeight from
            // the last layout pass. A layout that has not been laid out reports 0, createBitmap
            // throws, and the catch returns null.
            layout.measure(0, 0);
            Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable drawable = layout.getBackground();
            if (drawable != null) {
                drawable.draw(canvas);
            } else {
                // Colour 0 is fully transparent, so the parts the layout does not paint stay
                // clear.
                canvas.drawColor(0);
            }
            layout.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the "_data" column, which holds a file-system path in MediaStore-style providers, from
     * the first matching row. It returns null when the provider returns no cursor or no rows. The
     * cursor is closed on both the normal and the failing path.
     */
    public static String queryDataColumn(ListMusicActivity listMusicActivity, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        String result = null;
        try {
            cursor = listMusicActivity.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException when the provider has no "_data" column. That
                // failure is rethrown after the cursor is closed.
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow(column);
                result = cursor.getString(columnIndexOrThrow);
            }
        } catch (Throwable thrown) {
            if (cursor != null) {
                cursor.close();
            }
            throw thrown;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Reads only a future that has already finished. A pending future is rejected with
     * IllegalStateException instead of blocking. A successful value is discarded, so the call only
     * checks that the future completed without failing.
     */
    public static void requireDone(com.google.common.util.concurrent.ListenableFuture future) throws ExecutionException {
        boolean interrupted = false;
        if (future.isDone()) {
            while (true) {
                try {
                    future.get();
                    break;
                } catch (InterruptedException e) {
                    // get() can throw InterruptedException when the thread is already interrupted,
                    // even for a done future. The loop retries, and the interrupt flag is set
                    // again afterwards so callers still see it.
                    interrupted = true;
                } catch (Throwable thrown) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    // An ExecutionException from a failed future and a CancellationException from
                    // a cancelled one propagate unchanged, after the interrupt flag is restored.
                    throw thrown;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
                return;
            } else {
                return;
            }
        }
        throw new IllegalStateException(c5_2.l("Future was expected to be done: %s", future));
    }

    /**
     * Maps a picked URI to a file path. Document URIs are handled by provider authority, other
     * content URIs by querying "_data" directly, and file URIs by their path. Every other case
     * returns null.
     */
    public static String getPathFromUri(ListMusicActivity listMusicActivity, Uri uri) {
        Uri contentUri = null;
        if (DocumentsContract.isDocumentUri(listMusicActivity, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // A document id such as "primary:Music/a.mp3" splits into "primary" and
                // "Music/a.mp3", which gives the external storage directory plus "/Music/a.mp3".
                // Volumes other than primary fall through to null. An id with no ':' makes
                // parts[1] throw ArrayIndexOutOfBoundsException.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                String type = parts[0];
                if ("primary".equalsIgnoreCase(type)) {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    return externalStorageDirectory + "/" + parts[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                return queryDataColumn(listMusicActivity, ContentUris.withAppendedId(downloadsUri, Long.valueOf(id).longValue()), null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // An id like "audio:17" selects the audio external content URI, queried with
                // "_id=?" and the argument "17". Types other than image, video and audio return
                // null.
                String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
                String mediaType = mediaParts[0];
                if ("image".equals(mediaType)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(mediaType)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(mediaType)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                return queryDataColumn(listMusicActivity, contentUri, "_id=?", new String[]{mediaParts[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(listMusicActivity, uri, null, null);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static Bitmap scaleBitmap(int targetHeight, int targetWidth, Bitmap bitmap) {
        bitmap.getWidth();
        bitmap.getHeight();
        // The parameter order is height first, then width. Each axis is scaled on its own, so
        // aspect ratio is not kept. For example, a 100x50 source scaled to width 200 and height
        // 200 gives scaleX 2 and scaleY 4.
        Bitmap scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        float sourceWidth = bitmap.getWidth();
        // Dividing by a float keeps the fraction. With two ints, a 150 target over a 100 source
        // would give 1 instead of 1.5.
        float scaleX = targetWidth / sourceWidth;
        float sourceHeight = bitmap.getHeight();
        float scaleY = targetHeight / sourceHeight;
        Matrix matrix = new Matrix();
        float origin = 0;
        matrix.setScale(scaleX, scaleY, origin, origin);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the scaled pixels instead of sampling
        // the nearest pixel.
        canvas.drawBitmap(bitmap, 0, 0, new Paint(2));
        return scaledBitmap;
    }

    /**
     * Only tracer, label and executor are null-checked; block is not. The runnable gets the
     * executor, tracer, label, block and a LiveData that starts at WorkManager's
     * Operation.IN_PROGRESS state. Its run() is called directly on the calling thread, not
     * submitted here. The method returns a newly created instance, not the tracer argument.
     */
    public static final u_2 runTraced(u_2 tracer, String label, Executor executor, kotlin.jvm.functions.Function0 block) {
        Intrinsics.checkNotNullParameter(tracer, "tracer");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(executor, "executor");
        MutableLiveData liveData = new MutableLiveData(androidx.work.Operation.IN_PROGRESS);
        new y_2(executor, tracer, label, block, liveData).run();
        return new u_2();
    }

    /**
     * Returns null only when the file does not exist. Otherwise it returns the text with '\n'
     * after every line, including the last: a file holding "a\r\nb" comes back as "a\nb\n". An
     * IOException is swallowed, and the text read so far, possibly empty, is returned.
     */
    public static String readTextFile(String path) {
        File file = new File(path);
        StringBuilder builder = new StringBuilder();
        if (!file.exists()) {
            return null;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                    builder.append('\n');
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
        }
        return builder.toString();
    }

    /**
     * Expects lines like "size_image_3 720x1280". The second space-separated token, split at 'x',
     * gives 720 as the width.
     */
    public static int getImageWidth(int index, String source) {
        try {
            String contentInfo = readTextFile(source);
            String[] lines = contentInfo.split("\n");
            for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                // The first line containing the key wins, by substring match. With index 1, an
                // earlier line for "size_image_12" also matches.
                if (lines[lineIndex].contains("size_image_" + index)) {
                    return Integer.parseInt(lines[lineIndex].split(" ")[1].split("x")[0]);
                }
            }
            return getVideoWidth(source);
        } catch (Exception e) {
            // A missing file, where readTextFile returns null and split throws, or a malformed
            // line, falls back to the video width.
            return getVideoWidth(source);
        }
    }

    /**
     * Returns 0 when the file is missing, no "size_video" line exists, or the line does not parse.
     */
    public static int getVideoWidth(String source) {
        try {
            for (String line : readTextFile(source).split("\n")) {
                if (line.contains("size_video")) {
                    return Integer.parseInt(line.split(" ")[1].split("x")[0]);
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void saveBitmapPng(String folderPath, String fileName, Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(), folderPath);
        if (!file.exists() && !file.mkdirs()) {
            Log.e("TravellerLog :: ", "Problem creating Image folder");
        }
        new File(folderPath).mkdir();
        File outputFile = new File(folderPath, fileName);
        try {
            FileOutputStream out = new FileOutputStream(outputFile);
            // PNG is lossless, so compress ignores the quality value of 100. Failures are only
            // printed, and the caller gets no result either way.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            outputFile.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Suspends until the future completes, as the compiled form of a Kotlin suspend function that
     * takes the caller's continuation as frame. A future that is already done is answered at once
     * without suspending. Otherwise a cancellable continuation wraps the intercepted frame, with
     * resume mode 1.
     */
    public static final Object awaitFuture(com.google.common.util.concurrent.ListenableFuture future, kotlin.coroutines.Continuation frame) {
        try {
            if (future.isDone()) {
                try {
                    // Lets the catch below compile, since the call does not declare ExecutionException
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    return w.h_2.g(future);
                } catch (ExecutionException e) {
                    // The ExecutionException wrapper is dropped so callers see the original
                    // failure; when it has no cause, a KotlinNullPointerException is thrown instead.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    kotlin.KotlinNullPointerException nullCauseException = new kotlin.KotlinNullPointerException();
                    Intrinsics.throwNpe();
                    throw nullCauseException;
                }
            }
            kotlinx.coroutines.CancellableContinuationImpl continuation = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(frame), 1);
            // DirectExecutor runs the listener on whichever thread completes the future, so
            // resumption adds no extra hop.
            future.addListener(new j(future, continuation, 1), DirectExecutor.INSTANCE);
            // Registers a handler built from the future so that cancelling the waiting coroutine
            // also reaches the future.
            continuation.invokeOnCancellation(new e0_2(2, future));
            // Returns the suspension marker while the future is still pending. The caller is
            // resumed later through the listener.
            return continuation.getResult();
        } catch (Throwable thrown) {
            // Rethrows checked failures, such as a close cause, unchanged even though this
            // signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static void setTint(Drawable drawable, int color) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color);
    }

    /**
     * Draws overlayBitmap centred on a copy of bitmap. For a 400x300 base and a 100x50 overlay,
     * the left edge is 200 - 50 = 150 and the top edge is 150 - 25 = 125.
     */
    public static Bitmap overlayCentered(Bitmap bitmap, Bitmap overlayBitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int overlayWidth = overlayBitmap.getWidth();
        int overlayHeight = overlayBitmap.getHeight();
        double dWidth = 0.5d * width;
        double halfHeight = 0.5d * height;
        double halfOverlayWidth = overlayWidth * 0.5d;
        double halfOverlayHeight = overlayHeight * 0.5d;
        // The result keeps the base's size and config. An overlay larger than the base gets
        // negative offsets, for example -50 for a 500-wide overlay on 400, and its edges are
        // clipped.
        Bitmap tintedBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(tintedBitmap);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(overlayBitmap, (float) (dWidth - halfOverlayWidth), (float) (halfHeight - halfOverlayHeight), null);
        return tintedBitmap;
    }

    /**
     * Masks originalBitmap like applyMask, but the result takes the mask's size. The original is
     * drawn unscaled at the origin, so any part beyond the mask's bounds is cropped. The mask is
     * scaled to its own width and height, so its size does not change.
     */
    public static Bitmap applyScaledMask(Bitmap originalBitmap, Bitmap maskBitmap) {
        Bitmap resultBitmap = null;
        // A null original returns null. A null mask throws NullPointerException, because only
        // OutOfMemoryError is caught.
        if (originalBitmap != null) {
            try {
                int width = maskBitmap.getWidth();
                int height = maskBitmap.getHeight();
                resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Bitmap maskScaledBitmap = Bitmap.createScaledBitmap(maskBitmap, width, height, true);
                Canvas canvas = new Canvas(resultBitmap);
                Paint paint = new Paint(1);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, (Paint) null);
                canvas.drawBitmap(maskScaledBitmap, 0.0f, 0.0f, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return resultBitmap;
    }

    /**
     * Proxy.newProxyInstance accepts only interfaces, so a class blueprint throws
     * IllegalArgumentException. The AppHelpers class loader must be able to see blueprint. A null
     * handler returns null instead of a proxy.
     */
    public static Object createProxy(Class blueprint, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return blueprint.cast(Proxy.newProxyInstance(AppHelpers.class.getClassLoader(), new Class[]{blueprint}, handler));
    }

    /**
     * With no earlier throwable, a failure from close propagates. With one, a close failure is
     * added to it as suppressed and is not thrown, so the earlier throwable stays the one
     * the caller sees.
     */
    public static final void closeSuppressed(Closeable first, Throwable second) {
        try {
            if (first != null) {
                if (second == null) {
                    first.close();
                    return;
                }
                try {
                    first.close();
                } catch (Throwable thrown) {
                    kotlin.ExceptionsKt.addSuppressed(second, thrown);
                }
            }
        } catch (Throwable thrown) {
            // Only a failure from the single close with no earlier throwable reaches here. It is
            // rethrown as-is, including a checked IOException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message comes first and the checked value second. A null value throws
     * NullPointerException carrying that message.
     */
    public static void checkNotNull(String message, Object obj) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Equal values pass. For arguments (5, 3) the message reads "toIndex (5) is greater than size
     * (3).", so the start index is labelled as toIndex and the end index as size.
     */
    public static void checkToIndex(int startIdx, int endIdx) {
        if (startIdx > endIdx) {
            throw new IndexOutOfBoundsException("toIndex (" + startIdx + ") is greater than size (" + endIdx + ").");
        }
    }

    public static com.google.firebase.components.Component createNamedComponent(String name, String version) {
        // Builds a Firebase library-version component with a fixed name and version.
        return LibraryVersionComponent.create(name, version);
    }

    /**
     * mkdirs also creates missing parents. A failure is only logged, so callers that need the
     * folder must check it themselves.
     */
    public static void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists() && !file.mkdirs()) {
            Log.e("TravellerLog :: ", "Problem creating Image folder");
        }
    }

    /**
     * Sits on the left of the bottom edge, lifted by bottomMarginPx. The right margin of 0 does
     * not move a left-aligned child.
     */
    public static FrameLayout createBottomFrame(Context context, int bottomMarginPx, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.rightMargin = 0;
        params.bottomMargin = bottomMarginPx;
        params.gravity = Gravity.BOTTOM;
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * With centre gravity in a FrameLayout, margins shift the centred child. rightMarginPx moves
     * it left and bottomMarginPx moves it up.
     */
    public static FrameLayout createCenterFrame(Context context, int rightMarginPx, int bottomMarginPx, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.rightMargin = rightMarginPx;
        params.bottomMargin = bottomMarginPx;
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * With centre gravity, leftMarginPx moves the centred frame right and topMarginPx moves it
     * down.
     */
    public static FrameLayout createCenteredFrame(Context context, int leftMarginPx, int topMarginPx, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = leftMarginPx;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);
        return layout;
    }

    public static FrameLayout createTopCenterFrameClearRight(Context context, int topMarginPx, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.rightMargin = 0;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * With centre gravity, leftMarginPx moves the centred image right and topMarginPx moves it
     * down.
     */
    public static ImageView createCenterImage(Context context, int leftMarginPx, int topMarginPx, int widthPx, int heightPx) {
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = leftMarginPx;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Builds the same view and params as createCenterImage.
     */
    public static ImageView createCenterImageView(Context context, int leftMarginPx, int topMarginPx, int widthPx, int heightPx) {
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = leftMarginPx;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Left edge and vertical centre. leftMarginPx insets the image from the left, and topMarginPx
     * moves it down from the centre.
     */
    public static ImageView createLeftCenterImage(Context context, int leftMarginPx, int topMarginPx, int widthPx, int heightPx) {
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = leftMarginPx;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Same layout as createLeftCenterImage, taking an Activity as the context.
     */
    public static ImageView createActivityLeftCenterImage(Activity activity, int leftMarginPx, int topMarginPx, int widthPx, int heightPx) {
        ImageView imageView = new ImageView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = leftMarginPx;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        return imageView;
    }

    public static ImageView createTopLeftImage(Context context, int leftMarginPx, int topMarginPx, int widthPx, int heightPx) {
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = leftMarginPx;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Right edge and vertical centre. rightMarginPx insets the image from the right, and
     * topMarginPx moves it down from the centre.
     */
    public static ImageView createRightCenterImage(Context context, int rightMarginPx, int topMarginPx, int widthPx, int heightPx) {
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.rightMargin = rightMarginPx;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Top-right corner, inset by rightMarginPx from the right and topMarginPx from the top.
     */
    public static ImageView createTopRightImage(Context context, int rightMarginPx, int topMarginPx, int widthPx, int heightPx) {
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.rightMargin = rightMarginPx;
        params.topMargin = topMarginPx;
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Horizontally centred at the bottom, lifted by bottomMarginPx.
     */
    public static FrameLayout createBottomCenterFrame(Context context, int bottomMarginPx, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = 0;
        params.bottomMargin = bottomMarginPx;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layout.setLayoutParams(params);
        return layout;
    }

    public static FrameLayout createCenterLinearFrame(Context context, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        // These are LinearLayout.LayoutParams, so gravity here is the child's position within a
        // LinearLayout parent, unlike the FrameLayout variants.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = 0;
        params.topMargin = 0;
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * Bottom-left corner, inset from the left by leftMarginPx.
     */
    public static FrameLayout createBottomLeftFrame(Context context, int leftMarginPx, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = leftMarginPx;
        params.bottomMargin = 0;
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layout.setLayoutParams(params);
        return layout;
    }

    public static FrameLayout createTopLeftFrame(Context context, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = 0;
        params.topMargin = 0;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        layout.setLayoutParams(params);
        return layout;
    }

    public static LinearLayout createBottomLeftColumn(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Width follows the content (-2) and height fills the parent (-1), giving a full-height
        // column on the bottom-left.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -1);
        params.leftMargin = 0;
        params.bottomMargin = 0;
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        linearLayout.setLayoutParams(params);
        return linearLayout;
    }

    /**
     * Pins the frame to the bottom-right corner with no offset.
     */
    public static FrameLayout createBottomRightFrame(Context context, int widthPx, int heightPx) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.rightMargin = 0;
        params.bottomMargin = 0;
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layout.setLayoutParams(params);
        return layout;
    }

    public static boolean fileExists(String path) {
        // Returns false for a null path, and also when the check throws, such as a
        // SecurityException.
        if (path == null) {
            return false;
        }
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Extracts every entry of the archive under destDir and overwrites existing files. A failure
     * while opening is logged and returns before anything is written. A failure partway through is
     * logged and stops the extraction, leaving the files already written.
     */
    public static void unzip(String zipPath, String destDir) {
        byte[] buffer = new byte[1024];
        ZipInputStream zin;
        try {
            // The trailing slash matters because entry names are joined by plain concatenation:
            // "out" plus "a.txt" becomes "out/a.txt", not "outa.txt".
            if (!destDir.endsWith("/")) {
                destDir = destDir.concat("/");
            }
            File fileDirsDir = new File(destDir);
            if (!fileDirsDir.isDirectory()) {
                fileDirsDir.mkdirs();
            }
            zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath), 1024));
        } catch (Exception e) {
            Log.e("XXX", "Unzip exception", e);
            return;
        }
        try {
            try {
                // The prefix ends with a separator, so for "/data/out" a sibling path such as
                // "/data/out2/x" does not pass. An entry such as "../x.txt" resolves outside the
                // prefix and is skipped.
                String destCanonicalPrefix = new File(destDir).getCanonicalPath() + File.separator;
                while (true) {
                    ZipEntry ze = zin.getNextEntry();
                    if (ze == null) {
                        break;
                    }
                    String entryPath = destDir + ze.getName();
                    File file = new File(entryPath);
                    // Skip entries whose names lead outside the destination folder
                    if (!file.getCanonicalPath().startsWith(destCanonicalPrefix)) {
                        continue;
                    }
                    if (ze.isDirectory()) {
                        if (!file.isDirectory()) {
                            file.mkdirs();
                        }
                        continue;
                    }
                    // Parents are created here because an archive may list files without separate
                    // directory entries.
                    File dirs = file.getParentFile();
                    if (dirs != null && !dirs.isDirectory()) {
                        dirs.mkdirs();
                    }
                    FileOutputStream fout = new FileOutputStream(file, false);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fout, 1024);
                    try {
                        while (true) {
                            int read = zin.read(buffer, 0, 1024);
                            if (read == -1) {
                                break;
                            }
                            bufferedOutputStream.write(buffer, 0, read);
                        }
                        zin.closeEntry();
                    } finally {
                        // Flushes and closes each output file in the finally block, so a failed
                        // entry still releases its file before the outer catch logs it.
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    }
                }
            } finally {
                zin.close();
            }
        } catch (Exception e) {
            Log.e("XXX", "Unzip exception", e);
        }
    }

    public static int getImageHeight(int index, String source) {
        try {
            String contentInfo = readTextFile(source);
            String[] lines = contentInfo.split("\n");
            for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                if (lines[lineIndex].contains("size_image_" + index)) {
                    return Integer.parseInt(lines[lineIndex].split(" ")[1].split("x")[1]);
                }
            }
            return getVideoHeight(source);
        } catch (Exception e) {
            return getVideoHeight(source);
        }
    }

    public static int getVideoHeight(String source) {
        try {
            for (String line : readTextFile(source).split("\n")) {
                if (line.contains("size_video")) {
                    return Integer.parseInt(line.split(" ")[1].split("x")[1]);
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * These three abstract instance methods are why the class is abstract. Every other member is
     * static and is used without an instance.
     */
    public abstract String decodeString(byte[] buffer, int offset, int length) throws androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

    public abstract int decodeIntField(byte[] data, int headerSize, int packetSize, String key);

    public abstract List verifyCertificates(List certificates, String hostname) throws SSLPeerUnverifiedException;

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast to T does nothing at runtime, so the original throwable is
        // thrown. The RuntimeException return type lets callers write "throw sneakyThrow(x)", so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}
