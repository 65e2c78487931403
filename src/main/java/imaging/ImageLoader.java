/*
 * Stateless static helpers, most of them same-signature aliases that forward unchanged to one core
 * method each: load for Glide, styleText for text views, concat and appendPath for paths,
 * fileExists for checks, appendSeconds for ffmpeg durations, and scaleRatio or scaleRatioBy for
 * sizes. StringBuilder arguments are appended to in place and never cleared, so a reused builder
 * keeps its earlier text and every result starts with it. The file system is touched only by the
 * existence checks, through File.exists.
 */
package imaging;

import app.storage2.AppUtils;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * The app's small shared helpers: icon loading with Glide, text view styling, template path
 * building and checks, ffmpeg trim arguments and the screen-width based size math of the editors.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    // ---- icons: Glide load of a url/asset into an ImageView ----

    public static void load(String url, RequestManager manager, BaseRequestOptions<?> options, ImageView view) {
        // Starts an asynchronous Glide request: options apply over the manager's defaults, and
        // into replaces any request already running for the view.
        manager.load(url).apply(options).into(view);
    }

    /**
     * Like every alias below, forwards unchanged, so changing load changes all four.
     */
    public static void loadInto(String url, RequestManager manager, BaseRequestOptions<?> options, ImageView view) {
        load(url, manager, options, view);
    }

    public static void loadImage(String url, RequestManager manager, BaseRequestOptions<?> options, ImageView view) {
        load(url, manager, options, view);
    }

    public static void loadAsset(String url, RequestManager manager, BaseRequestOptions<?> options, ImageView view) {
        load(url, manager, options, view);
    }

    // ---- text views: layout params, size in the given unit and typeface style ----

    public static void styleText(TextView view, ViewGroup.LayoutParams params, int unit, float size, int style) {
        // unit is a TypedValue unit such as COMPLEX_UNIT_SP; a null typeface with a style picks
        // the default typeface in that style.
        view.setLayoutParams(params);
        view.setTextSize(unit, size);
        view.setTypeface(null, style);
    }

    public static void setupTextView(TextView view, ViewGroup.LayoutParams params, int unit, float size, int style) {
        styleText(view, params, unit, size, style);
    }

    public static void applyTextStyle(TextView view, ViewGroup.LayoutParams params, int unit, float size, int style) {
        styleText(view, params, unit, size, style);
    }

    public static void configureTextView(TextView view, ViewGroup.LayoutParams params, int unit, float size, int style) {
        styleText(view, params, unit, size, style);
    }

    public static void styleTextView(TextView view, ViewGroup.LayoutParams params, int unit, float size, int style) {
        styleText(view, params, unit, size, style);
    }

    public static void applyTextLayout(TextView view, ViewGroup.LayoutParams params, int unit, float size, int style) {
        styleText(view, params, unit, size, style);
    }

    // ---- template paths: folder + file name, and whether that file is there ----

    public static String concat(String folder, StringBuilder builder, String name) {
        // Adds no separator: an empty builder, folder "a/" and name "b.mp4" give "a/b.mp4", while
        // a builder already holding "x" gives "xa/b.mp4".
        return builder.append(folder).append(name).toString();
    }

    public static String join(String folder, StringBuilder builder, String name) {
        return concat(folder, builder, name);
    }

    /** A file of the downloaded template folder (source_effect/<folder>). */
    public static String joinPath(String folder, StringBuilder builder, String name) {
        // Resolves under source_effect through appendPath, unlike join.
        return appendPath(folder, builder, name);
    }

    /** A file of the downloaded template folder (source_effect/<folder>); was the bare link. */
    public static String resolvePath(String folder, StringBuilder builder, String name) {
        return appendPath(folder, builder, name);
    }

    /**
     * Joins folder and name as given, without AppUtils.getSourceEffectPath, unlike the path
     * helpers around it.
     */
    public static String resolveVideoPath(String folder, StringBuilder builder, String name) {
        return concat(folder, builder, name);
    }

    /** A file of the downloaded template folder (source_effect/<folder>). */
    public static String buildPath(String folder, StringBuilder builder, String name) {
        return appendPath(folder, builder, name);
    }

    /** A file of the downloaded template folder (source_effect/<folder>); was the bare link. */
    public static String appendPath(String folder, StringBuilder builder, String name) {
        // The folder becomes its full directory through AppUtils.getSourceEffectPath, then name is
        // appended with no separator added, so name must start with one if needed.
        return concat(AppUtils.getSourceEffectPath(folder), builder, name);
    }

    /** A file of the downloaded template folder (source_effect/<folder>). */
    public static String effectFilePath(String folder, StringBuilder builder, String name) {
        return appendPath(folder, builder, name);
    }

    /** Whether the downloaded template folder (source_effect/<folder>) holds the file name. */
    public static boolean fileExists(String folder, StringBuilder builder, String name) {
        // True for a file or a directory at the built path; the builder keeps the appended path
        // afterwards, so reusing it shifts the next path.
        return new File(appendPath(folder, builder, name)).exists();
    }

    /**
     * Same check as fileExists under source_effect, like each boolean alias down to
     * buildPathIfExists.
     */
    public static boolean hasInfoFile(String folder, StringBuilder builder, String name) {
        return fileExists(folder, builder, name);
    }

    public static boolean hasFile(String folder, StringBuilder builder, String name) {
        return fileExists(folder, builder, name);
    }

    public static boolean hasFileAt(String folder, StringBuilder builder, String name) {
        return fileExists(folder, builder, name);
    }

    public static boolean pathExists(String folder, StringBuilder builder, String name) {
        return fileExists(folder, builder, name);
    }

    public static boolean effectFileExists(String folder, StringBuilder builder, String name) {
        return fileExists(folder, builder, name);
    }

    public static boolean hasEffectFile(String folder, StringBuilder builder, String name) {
        return fileExists(folder, builder, name);
    }

    public static boolean appendedPathExists(String folder, StringBuilder builder, String name) {
        return fileExists(folder, builder, name);
    }

    public static boolean buildPathIfExists(String folder, StringBuilder builder, String name) {
        return fileExists(folder, builder, name);
    }

    // ---- string building ----

    public static String concat(String first, String second) {
        // Plain concatenation; a null argument appears as "null".
        return first + second;
    }

    /**
     * Returns the builder's whole content, earlier text included.
     */
    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return build(builder, first, second);
    }

    /**
     * Four parts appended in order to the caller's builder.
     */
    public static String concat(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Starts a command builder with five parts; the caller appends the rest. */
    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        // Returns the builder itself, not a String, so the caller keeps appending and calls
        // toString at the end.
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder join(String a, String b, String c, String d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder builderOf(String first, String second) {
        // Two-part form of the same builder start.
        return new StringBuilder(first).append(second);
    }

    public static String buildTag(int first, int second, String prefix, String separator) {
        // Numbers print in decimal: first 3, second 7, prefix "id" and separator "_" give "id3_7".
        return prefix + first + separator + second;
    }

    public static void checkNotNull(Object value, String name) {
        // Throws with the parameter name in the message; does nothing otherwise.
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static int ordinal(int code) {
        // Returns code unchanged.
        return code;
    }

    // ---- ffmpeg trim: "<builder><duration in seconds><middle><output>" ----

    public static String appendSeconds(float duration, float unit, StringBuilder builder, String middle, String output) {
        // Float division, so duration 4500 with unit 1000 appends "4.5" and 3000 appends "3.0";
        // unit 0 appends "Infinity" or "NaN" instead of throwing.
        return builder.append(duration / unit).append(middle).append(output).toString();
    }

    /**
     * Every five-argument trim method below forwards to appendSeconds unchanged.
     */
    public static String appendDuration(float duration, float unit, StringBuilder builder, String middle, String output) {
        return appendSeconds(duration, unit, builder, middle, output);
    }

    public static String appendDurationCommand(float duration, float unit, StringBuilder builder, String middle, String output) {
        return appendSeconds(duration, unit, builder, middle, output);
    }

    public static String appendQuotient(float duration, float unit, StringBuilder builder, String middle, String output) {
        return appendSeconds(duration, unit, builder, middle, output);
    }

    public static String appendScaled(float duration, float unit, StringBuilder builder, String middle, String output) {
        return appendSeconds(duration, unit, builder, middle, output);
    }

    public static String appendTrimArgs(float duration, float unit, StringBuilder builder, String middle, String output) {
        return appendSeconds(duration, unit, builder, middle, output);
    }

    public static String appendValue(float duration, float unit, StringBuilder builder, String middle, String output) {
        return appendSeconds(duration, unit, builder, middle, output);
    }

    public static String buildTrimCommand(float duration, float unit, StringBuilder builder, String middle, String output) {
        return appendSeconds(duration, unit, builder, middle, output);
    }

    public static String concatQuotient(float duration, float unit, StringBuilder builder, String middle, String output) {
        return appendSeconds(duration, unit, builder, middle, output);
    }

    public static String formatCommand(float duration, float unit, StringBuilder builder, String middle, String output) {
        return appendSeconds(duration, unit, builder, middle, output);
    }

    // ---- sizes: value * factor * numerator / denominator (and * part) ----

    public static double scaleRatio(double value, double factor, double numerator, double denominator) {
        // Multiplies before dividing, left to right: value 1080, factor 0.5, numerator 16,
        // denominator 9 give 1080 * 0.5 * 16 / 9 = 960. Denominator 0 yields Infinity or NaN, no
        // exception.
        return value * factor * numerator / denominator;
    }

    /**
     * Four-argument aliases of scaleRatio follow.
     */
    public static double scale(double value, double factor, double numerator, double denominator) {
        return scaleRatio(value, factor, numerator, denominator);
    }

    public static double scaled(double value, double factor, double numerator, double denominator) {
        return scaleRatio(value, factor, numerator, denominator);
    }

    public static double scaledHeight(double value, double factor, double numerator, double denominator) {
        return scaleRatio(value, factor, numerator, denominator);
    }

    public static double scaledSize(double value, double factor, double numerator, double denominator) {
        return scaleRatio(value, factor, numerator, denominator);
    }

    public static double rowHeight(double value, double factor, double numerator, double denominator) {
        return scaleRatio(value, factor, numerator, denominator);
    }

    public static double scaleRatioBy(double value, double factor, double numerator, double denominator, double part) {
        // The same ratio times part: the example above with part 0.25 gives 240.
        return scaleRatio(value, factor, numerator, denominator) * part;
    }

    /**
     * Five-argument aliases of scaleRatioBy follow.
     */
    public static double scaledBy(double value, double factor, double numerator, double denominator, double part) {
        return scaleRatioBy(value, factor, numerator, denominator, part);
    }

    public static double scaleByRatio(double value, double factor, double numerator, double denominator, double part) {
        return scaleRatioBy(value, factor, numerator, denominator, part);
    }

    /**
     * Overload of the four-argument scaledSize; the extra part selects this one.
     */
    public static double scaledSize(double value, double factor, double numerator, double denominator, double part) {
        return scaleRatioBy(value, factor, numerator, denominator, part);
    }

    public static double scaledSizeWithFactor(double value, double factor, double numerator, double denominator, double part) {
        return scaleRatioBy(value, factor, numerator, denominator, part);
    }

    public static double scaledHeightFraction(double value, double factor, double numerator, double denominator, double part) {
        return scaleRatioBy(value, factor, numerator, denominator, part);
    }

    public static double rowHeightPart(double value, double factor, double numerator, double denominator, double part) {
        return scaleRatioBy(value, factor, numerator, denominator, part);
    }

    public static double computeScale(double value, double factor, double numerator, double denominator, double part) {
        // Forwards to scaleRatioBy like the other five-argument size methods.
        return scaleRatioBy(value, factor, numerator, denominator, part);
    }
}
