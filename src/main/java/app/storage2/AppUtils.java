package app.storage2;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.ByteString;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.internal.ads.gf1;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.video.fxsuper.FxMagic.CameraCaptureActivity;

import imageheader.HeaderParser;

import app.ads.VideoEncodeTask;

import kotlin.collections.ArraysKt;

import kotlin.coroutines.CoroutineContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import app.gallery.EncodeState;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import kotlin.collections.CollectionsKt;

import imaging.ImageLoader;
import androidx.work.Constraints;

import kotlin.jvm.functions.Function2;

import androidx.concurrent.futures.AbstractResolvableFuture;
import kotlinx.coroutines.flow.Flow;
import futures.ListenerNode;
import futures.WaitNode;


import com.google.android.material.resources.MaterialAttributes;

import app.files.AppHelpers;

import app.video.VideoRenderer;

import kotlinx.coroutines.flow.FlowKt;

import app.config.AdConfig;

import kotlin.jvm.internal.Intrinsics;

import format.CommandBuilder;

import androidx.core.view.animation.PathInterpolatorCompat;

import androidx.core.graphics.PathParser;


import buffers.BufferUtils;

import androidx.core.app.ActivityCompat;


import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.work.impl.utils.NetworkRequest28;
import androidx.work.impl.utils.NetworkRequestCompat;



import platform.SdkChecks;

public abstract class AppUtils {

    public static Class reflectClass = null;
    public static Field reflectField = null;
    public static boolean reflectClassChecked = false;
    public static boolean reflectFieldChecked = false;
    public static Field secondaryField = null;
    public static Field tertiaryField = null;
    public static boolean secondaryFieldChecked = false;
    public static boolean tertiaryFieldChecked = false;

    /** Storage root of the video side, beside the PHOTO side's Fx_Super_PHOTO. */
    public static String baseDir = Environment.getExternalStorageDirectory().getPath() + "/Fx_Super";
    public static VideoEncodeTask encoderHolder;

    public static String getSourceSoundPath(String name){
        return ImageLoader.build(new StringBuilder(), baseDir, "/source_effect") + "/" + name + "/data/sound.aac";
    }

    public static String getSourceEffectDir(){
        return ImageLoader.build(new StringBuilder(), baseDir, "/source_effect");
    }

    public static String getSourceEffectPath(String name){
        return ImageLoader.build(new StringBuilder(), baseDir, "/source_effect") + "/" + name;
    }

    public static String getSourceBackgroundPath(String name){
        return ImageLoader.build(new StringBuilder(), baseDir, "/source_effect") + "/" + name + "/video_background.mp4";
    }

    public static String getSourceStaticPath(String name){
        String str = ImageLoader.build(new StringBuilder(), baseDir, "/source_effect");
        StringBuilder builder = new StringBuilder();
        builder.append(str);
        builder.append("/");
        builder.append(name);
        builder.append("_video_ex/static.png");
        String path = builder.toString();
        AppHelpers.ensureDirectory(str);
        return path;
    }

    public static String getSourceVideoExDir(String name){
        String str = ImageLoader.build(new StringBuilder(), baseDir, "/source_effect");
        StringBuilder builder = new StringBuilder();
        builder.append(str);
        builder.append("/");
        builder.append(name);
        builder.append("_video_ex");
        String path = builder.toString();
        AppHelpers.ensureDirectory(str);
        return path;
    }

    public static String getSourceVideoPath(String name){
        return ImageLoader.build(new StringBuilder(), baseDir, "/source_effect") + "/" + name + "_video_ex/video.mp4";
    }

    public static String getImageTempDir() {
        return ImageLoader.concat(baseDir, "/image_temp");
    }

    public static String getImageExDir() {
        return ImageLoader.build(new StringBuilder(), baseDir, "/image_ex");
    }

    public static String getVideoAdsDir() {
        return ImageLoader.builderOf(ImageLoader.build(new StringBuilder(), baseDir, "/video_ads"), "/")
                .append(AdConfig.adVideoName).toString();
    }

    public static String getVideoTemplePath() {
        return ImageLoader.concat(ImageLoader.build(new StringBuilder(), baseDir, "/video_ex"), "/video_temple.mp4");
    }

    /**
     * Copies the bundled "video_ex" assets into the root folder when video_temple.mp4 is missing;
     * copy failures are ignored.
     */
    public static void copyVideoTemple(Context context) {
        if (!AppHelpers.fileExists(getVideoTemplePath())) {
            try {
                new File(baseDir + "/video_ex").mkdirs();
                AppHelpers.copyAssets(context.getAssets(), "video_ex", baseDir + "/video_ex");
            } catch (Exception ignored) {
            }
        }
    }

    public static String getFaceSourceDir() {
        StringBuilder builder = new StringBuilder();
        builder.append(baseDir);
        builder.append("/face_source");
        String str = builder.toString();
        AppHelpers.ensureDirectory(str);
        return str;
    }

    public static String getOutTempVideoDir() {
        StringBuilder builder = new StringBuilder();
        builder.append(baseDir);
        builder.append("/out_temp_video");
        String str = builder.toString();
        AppHelpers.ensureDirectory(str);
        return str;
    }

    public static String buildOutTempVideoPath(String name) {
        StringBuilder builder = new StringBuilder();
        builder.append(baseDir);
        builder.append("/out_temp_video");
        String str = builder.toString();
        AppHelpers.ensureDirectory(str);
        return ImageLoader.builderOf(str, "/").append(AppHelpers.currentTimestamp()).append(name).toString();
    }

    public static String buildSuperFxPath(String name) {
        StringBuilder builder = new StringBuilder();
        builder.append(baseDir);
        builder.append("/SUPER FX");
        String str = builder.toString();
        AppHelpers.ensureDirectory(str);
        return ImageLoader.builderOf(str, "/").append(AppHelpers.currentTimestamp()).append(name).toString();
    }

    public static String buildSuperFxUrl(String category, String fileName) {
        StringBuilder builder = new StringBuilder(app.storage.AppDefaults.serverUrl + "SUPER_FX/");
        String adFolder = AdConfig.adFolder;
        return gf1.o(builder, category, "/", fileName);
    }

    public static String getMusicOnlinePath(String musicName) {
        return gf1.o(new StringBuilder(), baseDir, "/music_online/", musicName);
    }

    public static String getMusicTrimTempDir() {
        createDirectories();
        return ImageLoader.concat(baseDir, "/music_trim_temp");
    }

    public static String getOutSlideTempDir() {
        createDirectories();
        return ImageLoader.concat(baseDir, "/out_slide_temp");
    }

    public static ImageHeaderParser.ImageType getImageType(List list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HeaderParser headerParser = (HeaderParser) list.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = headerParser.getType(inputStream);
            } finally {
                inputStream.reset();
            }
            if (type == ImageHeaderParser.ImageType.UNKNOWN) continue;
            return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int getImageOrientation(List list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        int orientation = -1;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HeaderParser headerParser = (HeaderParser) list.get(i);
            int orien;
            try {
                orien = headerParser.getOrientation(inputStream, arrayPool);
            } finally {
                inputStream.reset();
            }
            if (orien != -1) {
                orientation = orien;
                break;
            }
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            HeaderParser headerParser = (HeaderParser) parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = headerParser.getBufferType(byteBuffer);
            }
            finally {
                AtomicReference bufferPool = BufferUtils.pool;
                byteBuffer.position(0);
            }
            if (type == ImageHeaderParser.ImageType.UNKNOWN) continue;
            return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static final int convertBackoffPolicy(int backoffPolicy) {
        if (backoffPolicy == 0) {
            return 1;
        }
        if (backoffPolicy == 1) {
            return 2;
        }
        throw new IllegalArgumentException(CommandBuilder.concat("Could not convert ", backoffPolicy, " to BackoffPolicy"));
    }

    public static final int convertOutOfQuotaPolicy(int policy) {
        if (policy == 0) {
            return 1;
        }
        if (policy == 1) {
            return 2;
        }
        throw new IllegalArgumentException(CommandBuilder.concat("Could not convert ", policy, " to OutOfQuotaPolicy"));
    }

    public static final int convertNetworkType(int networkType) {
        if (networkType == 0) {
            return 1;
        }
        if (networkType == 1) {
            return 2;
        }
        if (networkType == 2) {
            return 3;
        }
        if (networkType == 3) {
            return 4;
        }
        if (networkType == 4) {
            return 5;
        }
        if (Build.VERSION.SDK_INT >= 30 && networkType == 5) {
            return 6;
        }
        throw new IllegalArgumentException(CommandBuilder.concat("Could not convert ", networkType, " to NetworkType"));
    }

    public static final int convertWorkState(int state) {
        if (state == 0) {
            return 1;
        }
        if (state == 1) {
            return 2;
        }
        if (state == 2) {
            return 3;
        }
        if (state == 3) {
            return 4;
        }
        if (state == 4) {
            return 5;
        }
        if (state == 5) {
            return 6;
        }
        throw new IllegalArgumentException(CommandBuilder.concat("Could not convert ", state, " to State"));
    }

    public static Context appContext;

    public static Boolean isInstantApp;

    public static synchronized boolean isInstantApp2(Context context) {
        Context context2 = context.getApplicationContext();
        Context applicationContext = appContext;
        if (applicationContext != null) {
            Boolean b = isInstantApp;
            if (b != null && applicationContext == context2) {
                return (boolean)b;
            }
        }
        isInstantApp = null;
        if (SdkChecks.hasInstantAppApi()) {
            isInstantApp = context2.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                isInstantApp = true;
            }
            catch (ClassNotFoundException ex) {
                isInstantApp = false;
            }
        }
        appContext = context2;
        return (boolean)isInstantApp;
    }

    public static boolean isFunctionCall(String string, String string2) {
        StringBuilder builder = new StringBuilder();
        builder.append(string2);
        builder.append("(");
        return string.startsWith(builder.toString()) && string.endsWith(")");
    }

    public static Flow createCachedFlow(CoroutineContext taskScheduler, Function2 producer) {
        Intrinsics.checkNotNullParameter(taskScheduler, "context");
        return FlowKt.flowOn(FlowKt.channelFlow(producer), taskScheduler);
    }

    public static final List readSortedRows(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex("id");
        int columnIndex2 = cursor.getColumnIndex("seq");
        int columnIndex3 = cursor.getColumnIndex("from");
        int columnIndex4 = cursor.getColumnIndex("to");
        List rows = CollectionsKt.createListBuilder(10);

        while (cursor.moveToNext()) {
            int integer = cursor.getInt(columnIndex);
            int integer2 = cursor.getInt(columnIndex2);
            String string = cursor.getString(columnIndex3);
            Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(fromColumnIndex)");
            String string2 = cursor.getString(columnIndex4);
            Intrinsics.checkNotNullExpressionValue(string2, "cursor.getString(toColumnIndex)");
            rows.add(new TableInfo.ForeignKeyWithSequence(integer, integer2, string, string2));
        }
        List builtRows = CollectionsKt.build(rows);
        Intrinsics.checkNotNullParameter(builtRows, "<this>");
        if (builtRows.size() <= 1) {
            return CollectionsKt.toList(builtRows);
        }
        Object[] array = builtRows.toArray(new Comparable[0]);
        Comparable[] comparables = (Comparable[]) array;
        if (comparables.length > 1) {
            Arrays.sort(comparables);
        }
        return ArraysKt.asList(array);
    }

    public static final TableInfo.Index readIndexInfo(SupportSQLiteDatabase supportSQLiteDatabase, String string, boolean boolean2) throws IOException {
        Cursor cursor = supportSQLiteDatabase.query(
                "PRAGMA index_xinfo(`" + string + "`)");
        TableInfo.Index index;
        try {
            int columnIndex = cursor.getColumnIndex("seqno");
            int columnIndex2 = cursor.getColumnIndex("cid");
            int columnIndex3 = cursor.getColumnIndex("name");
            int columnIndex4 = cursor.getColumnIndex("desc");

            // Without all four columns the index cannot be described.
            if (columnIndex != -1 && columnIndex2 != -1 && columnIndex3 != -1 && columnIndex4 != -1) {
                TreeMap treeMap = new TreeMap();
                TreeMap treeMap2 = new TreeMap();

                while (cursor.moveToNext()) {
                    if (cursor.getInt(columnIndex2) < 0) {
                        continue;
                    }
                    int integer = cursor.getInt(columnIndex);
                    String string2 = cursor.getString(columnIndex3);
                    String string3 = cursor.getInt(columnIndex4) > 0 ? "DESC" : "ASC";
                    Intrinsics.checkNotNullExpressionValue(string2, "columnName");
                    treeMap.put(integer, string2);
                    treeMap2.put(integer, string3);
                }

                Collection collection = treeMap.values();
                Intrinsics.checkNotNullExpressionValue(collection, "columnsMap.values");
                List columnNames = CollectionsKt.toList(collection);
                Collection collection2 = treeMap2.values();

                Intrinsics.checkNotNullExpressionValue(collection2, "ordersMap.values");
                List orders = CollectionsKt.toList(collection2);

                index = new TableInfo.Index(string, boolean2, columnNames, orders);
            } else {
                index = null;
            }
        } catch (Throwable error) {
            AppHelpers.closeSuppressed(cursor, error);
            throw error;
        }
        cursor.close();
        return index;
    }

    public static void requestCameraPermission(CameraCaptureActivity activity) {
        if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")){
            ActivityCompat.requestPermissions(activity, new String[] { "android.permission.CAMERA"}, 9222);
        }
        else {
            Toast.makeText(activity, "Camera permission is needed to run this application", Toast.LENGTH_LONG).show();
        }
    }

    public static int resolveIntAttr(Context context, int i2, int i3) {
        TypedValue value = MaterialAttributes.resolve(context, i2);
        return value == null || value.type != 16 ? i3 : value.data;
    }

    public static TimeInterpolator resolveMotionEasing(Context context, int motionEasingTokenAttrId, TimeInterpolator motionEasingTokenDefault) {
        TypedValue val = new TypedValue();
        if (!context.getTheme().resolveAttribute(motionEasingTokenAttrId, val, true))
            return motionEasingTokenDefault;

        if (val.type != TypedValue.TYPE_STRING) {
            throw new IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes"
                            + " or a string for ?attr/motionEasing* attributes.");
        }

        String motionEasingAttrValue = String.valueOf(val.string);
        if (isFunctionCall(motionEasingAttrValue, "cubic-bezier")
                || isFunctionCall(motionEasingAttrValue, "path")) {
            if (isFunctionCall(motionEasingAttrValue, "cubic-bezier")) {
                String splittedMotionEasing[]
                        = motionEasingAttrValue.substring(13, motionEasingAttrValue.length() - 1).split(",");

                if (splittedMotionEasing.length != 4) {
                    throw new IllegalArgumentException(
                            "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                                    + splittedMotionEasing.length);
                }

                return PathInterpolatorCompat.create(parseControlPoint(splittedMotionEasing, 0),
                        parseControlPoint(splittedMotionEasing, 1),
                        parseControlPoint(splittedMotionEasing, 2),
                        parseControlPoint(splittedMotionEasing, 3));
            } else if (isFunctionCall(motionEasingAttrValue, "path")) {
                String pathMotionEasing = motionEasingAttrValue
                        .substring(5, motionEasingAttrValue.length() - 1);

                Path easingPath = new Path();
                PathParser.PathDataNode[] nodes = PathParser.createNodesFromPathData(pathMotionEasing);
                try {
                    PathParser.PathDataNode.nodesToPath(nodes, easingPath);
                } catch (RuntimeException e) {
                    throw new RuntimeException("Error in parsing " + pathMotionEasing, e);
                }

                return PathInterpolatorCompat.create(easingPath);
            } else {
                throw new IllegalArgumentException("Invalid motion easing type: " + motionEasingAttrValue);
            }
        } else {
            return AnimationUtils.loadInterpolator(context, val.resourceId);
        }
    }

    public static float parseControlPoint(String controlPoints[], int index) {
        float cp = Float.parseFloat(controlPoints[index]);
        if (cp < 0 || cp > 1) {
            throw new IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: " + cp);
        }
        return cp;
    }

    public static final int normalizeStateCode(int code) {
        int result = 0;
        ImageLoader.checkNotNull(code, "state");
        switch (ImageLoader.ordinal(code)) {
            case 0:{
                result = 0;
                break;
            }
            case 1:{
                result = 1;
                break;
            }
            case 2:{
                result = 2;
                break;
            }
            case 3:{
                result = 3;
                break;
            }
            case 4:{
                result = 4;
                break;
            }
            case 5:{
                result = 5;
                break;
            }
            default:{
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return result;
    }

    public static void releaseEncoder() {
        EncodeState state = ((EncodeState) encoderHolder.state);
        try {
            Log.d("VideoSlimEncoder", "releasing encoder objects");
            if (state.videoDecoder != null) {
                try {
                    state.videoDecoder.stop();
                } catch (Exception e) {
                    Log.e("VideoSlimEncoder", "failed to stop video decoder", e);
                }
                state.videoDecoder.release();
                state.videoDecoder = null;
            }
            if (state.videoEncoder != null) {
                try {
                    state.videoEncoder.stop();
                } catch (Exception e) {
                    Log.e("VideoSlimEncoder", "failed to stop video encoder", e);
                }
                state.videoEncoder.release();
                state.videoEncoder = null;
            }
            VideoRenderer renderer = (VideoRenderer) state.renderer;
            if (renderer != null) {
                renderer.release();
                state.renderer = null;
            }
            if (state.muxer != null) {
                try {
                    state.muxer.stop();
                } catch (Exception e) {
                    Log.e("VideoSlimEncoder", "failed to stop muxer", e);
                }
                state.muxer.release();
                state.muxer = null;
            }
        } catch (Exception e) {
            Log.e("VideoSlimEncoder", "failed to release encoder objects", e);
        }
    }

    public static final NetworkRequestCompat deserializeSetting(byte[] bytes) {
        try {
            Intrinsics.checkNotNullParameter(bytes, "bytes");
            if (Build.VERSION.SDK_INT >= 28 && bytes.length != 0) {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                NetworkRequestCompat spec;
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                    try {
                        int firstCount = objectInputStream.readInt();
                        int[] firstValues = new int[firstCount];
                        for (int i = 0; i < firstCount; i++) {
                            firstValues[i] = objectInputStream.readInt();
                        }
                        int secondCount = objectInputStream.readInt();
                        int[] secondValues = new int[secondCount];
                        for (int i2 = 0; i2 < secondCount; i2++) {
                            secondValues[i2] = objectInputStream.readInt();
                        }
                        spec = new NetworkRequestCompat(NetworkRequest28.createNetworkRequest(secondValues, firstValues));
                    } catch (Throwable error) {
                        AppHelpers.closeSuppressed(objectInputStream, error);
                        throw error;
                    }
                    objectInputStream.close();
                } catch (Throwable error) {
                    AppHelpers.closeSuppressed(byteArrayInputStream, error);
                    throw error;
                }
                byteArrayInputStream.close();
                return spec;
            }
            return new NetworkRequestCompat(null);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    public static final LinkedHashSet deserializeUriSet(byte[] bytes) {
        try {
            Intrinsics.checkNotNullParameter(bytes, "bytes");
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            if (bytes.length == 0) {
                return linkedHashSet;
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            try {
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                    try {
                        int count = objectInputStream.readInt();
                        for (int i = 0; i < count; i++) {
                            Uri parsed = Uri.parse(objectInputStream.readUTF());
                            boolean boolean1 = objectInputStream.readBoolean();
                            Intrinsics.checkNotNullExpressionValue(parsed, "uri");
                            linkedHashSet.add(new Constraints.ContentUriTrigger(parsed, boolean1));
                        }
                    }
                    catch (Throwable error) {
                        AppHelpers.closeSuppressed(objectInputStream, error);
                        throw error;
                    }
                    objectInputStream.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            catch (Throwable error) {
                AppHelpers.closeSuppressed(byteArrayInputStream, error);
                throw error;
            }
            byteArrayInputStream.close();
            return linkedHashSet;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    public static void createDirectories(){
        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/face_source");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/out_temp_video");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder =  new StringBuilder();
            builder.append(baseDir);
            builder.append("/Music_Magic");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/source_effect");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/video_ex");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/image_ex");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/image_temp");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/music_trim_temp");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/music_online");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/data_temp");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/out_slide_temp");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }
        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/input_image");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }
        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/music_ex");
            String str = builder.toString();
            AppHelpers.ensureDirectory(str);
        }

        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/source_effect");
            String str = builder.toString();
            createNoMediaFile(str);
        }
        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/out_temp_video");
            String str = builder.toString();
            createNoMediaFile(str);
        }
        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/Music_Magic");
            String str = builder.toString();
            createNoMediaFile(str);
        }
        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/video_ex");
            String str = builder.toString();
            createNoMediaFile(str);
        }
        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/image_temp");
            String str = builder.toString();
            createNoMediaFile(str);
        }
        {
            StringBuilder builder = new StringBuilder();
            builder.append(baseDir);
            builder.append("/image_ex");
            String str = builder.toString();
            createNoMediaFile(str);
        }
    }
    public static void createNoMediaFile(String dir){
        File noMedia = null;
        try {
            noMedia = new File(dir + "/.nomedia");
            noMedia.createNewFile();
        } catch (Exception e) {
            Log.d("xx", "can't create new file");
        }

    }

    public static ProgressDialog progressDialog = null;
    public static ProgressDialog showProgressDialog(Activity parent, String mess){

        try{
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        catch(Exception e){

        }
        finally {
            progressDialog = null;
        }

        try{
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(parent);
            }
            progressDialog.setMessage(mess);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            if(progressDialog.isShowing() == false){
                if(parent.isFinishing() == false){
                    progressDialog.show();
                    progressDialog.setCancelable(false);
                }
            }
        }
        catch (Exception e){

        }
        return progressDialog;
    }

    public static void dismissProgressDialog(){
        try{
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        catch(Exception e){

        }
        finally {
            progressDialog = null;
        }
    }



    public static ProgressDialog waitDialog = null;
    public static ProgressDialog showWaitDialog(Activity parent, String mess){

        try{
            if(waitDialog != null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
        }
        catch(Exception e){
        }
        finally {
            waitDialog = null;
        }

        try{
            waitDialog = ProgressDialog.show(parent, mess, "", false);
            if(waitDialog.isShowing() == false){
                if(parent.isFinishing() == false){
                    waitDialog.show();
                    waitDialog.setCancelable(false);
                }
            }
        }
        catch (Exception e){

        }
        return waitDialog;
    }

    public static void dismissWaitDialog(){
        try{
            if(waitDialog != null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
        }
        catch(Exception e){

        }
        finally {
            waitDialog = null;
        }
    }

    public abstract void onTransition(WaitNode from, WaitNode to);
    public abstract void attachThread(WaitNode from, Thread to);
    public abstract boolean shouldReplace(AbstractResolvableFuture activeTask, Object previousTask, Object nextTask);
    public abstract boolean shouldChain(AbstractResolvableFuture activeTask, WaitNode previousState, WaitNode nextState);
    public abstract boolean shouldMerge(AbstractResolvableFuture workContinuationImpl, ListenerNode taskRunnable, ListenerNode activeTask);

    public static String escapeBytes(ByteString input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            switch (b) {
                // Java does not recognize \a or \v, apparently.
                case '\u0007':
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0B:
                    builder.append("\\v");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public static ColorStateList drawableToColorStates(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        } else {
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
