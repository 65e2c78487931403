/*
 * Builds views for layouts assembled in code. Every public method delegates to place, which
 * attaches new FrameLayout.LayoutParams with the given pixel size, margins and gravity and returns
 * the same view. The gravity and margins in these params are honoured by a FrameLayout parent.
 * Several builders set exactly the same params and differ only in name. createBackgroundView adds
 * centre-crop scaling and the two bar builders add a background colour. No builder adds its view
 * to a parent, so callers attach each one themselves.
 */
package views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Builders of the code-made layouts: each returns a new view already carrying FrameLayout params
 * of the given size (px) and margin, placed by the gravity its name tells.
 */
public final class ViewFactory {

    /**
     * Generic in T so each builder gets its own view type back without a cast. The right margin is
     * never set and stays 0. Width and height go straight to the constructor, so MATCH_PARENT or
     * WRAP_CONTENT work as well as pixel sizes.
     */
    private static <T extends View> T place(T view, int gravity, int left, int top, int bottom, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        params.bottomMargin = bottom;
        params.gravity = gravity;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Pinned to the top-left corner, so the margins are absolute offsets: leftMargin 40 and
     * topMargin 100 put the view's corner 40 px right of and 100 px below the parent's.
     */
    public static View createView(Context context, int leftMargin, int topMargin, int width, int height) {
        return place(new View(context), Gravity.TOP | Gravity.LEFT, leftMargin, topMargin, 0, width, height);
    }

    /** A thin divider; the caller gives its colour. */
    public static View createLine(Context context, int topMargin, int width, int height) {
        // Centred horizontally, so only topMargin moves it; a width equal to the parent's makes
        // the line span it edge to edge.
        return place(new View(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topMargin, 0, width, height);
    }

    /**
     * create and createImageView build the same centred ImageView and set no scale type, so
     * ImageView's default, FIT_CENTER, applies.
     */
    public static ImageView create(Context context, int width, int height) {
        return place(new ImageView(context), Gravity.CENTER, 0, 0, 0, width, height);
    }

    public static ImageView createImageView(Context context, int width, int height) {
        return place(new ImageView(context), Gravity.CENTER, 0, 0, 0, width, height);
    }

    /**
     * Centre-crop fills the whole width-by-height box and cuts off whatever part of the image
     * overflows it, rather than leaving empty bands.
     */
    public static ImageView createBackgroundView(Context context, int width, int height) {
        ImageView view = place(new ImageView(context), Gravity.CENTER, 0, 0, 0, width, height);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    /**
     * Bottom-centred: bottomMargin lifts the frame above the parent's bottom edge, so 50 leaves 50
     * px beneath it. createBottomLayout builds exactly the same frame.
     */
    public static FrameLayout createFrame(Context context, int bottomMargin, int width, int height) {
        return place(new FrameLayout(context), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, bottomMargin, width, height);
    }

    public static FrameLayout createBottomLayout(Context context, int bottomMargin, int width, int height) {
        return place(new FrameLayout(context), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, bottomMargin, width, height);
    }

    /**
     * This builder and the four that follow produce identical top-centred frames, with topMargin
     * as the distance from the parent's top edge.
     */
    public static FrameLayout createFrameAt(Context context, int topMargin, int width, int height) {
        return place(new FrameLayout(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topMargin, 0, width, height);
    }

    public static FrameLayout createOffsetFrame(Context context, int topMargin, int width, int height) {
        return place(new FrameLayout(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topMargin, 0, width, height);
    }

    public static FrameLayout createPageLayout(Context context, int topMargin, int width, int height) {
        return place(new FrameLayout(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topMargin, 0, width, height);
    }

    public static FrameLayout createBarLayout(Context context, int topMargin, int width, int height) {
        return place(new FrameLayout(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topMargin, 0, width, height);
    }

    public static FrameLayout createMenuLayout(Context context, int topMargin, int width, int height) {
        return place(new FrameLayout(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topMargin, 0, width, height);
    }

    public static FrameLayout createFrameSized(Context context, int topMargin, int width, int height) {
        // FrameLayout adds topMargin to the centred position, so a topMargin of 100 moves the
        // frame 100 px below the exact middle.
        return place(new FrameLayout(context), Gravity.CENTER, 0, topMargin, 0, width, height);
    }

    /** A column of a row: leftMargin is its offset from the row's left edge. */
    public static FrameLayout createLinearFrame(Context context, int leftMargin, int width, int height) {
        return place(new FrameLayout(context), Gravity.LEFT | Gravity.CENTER_VERTICAL, leftMargin, 0, 0, width, height);
    }

    public static FrameLayout createTopBar(Context context, int color, int width, int height) {
        // With only TOP set and no horizontal gravity, FrameLayout places the bar at the left
        // edge. The colour is a colour int, not a resource id.
        FrameLayout bar = place(new FrameLayout(context), Gravity.TOP, 0, 0, 0, width, height);
        bar.setBackgroundColor(color);
        return bar;
    }

    public static FrameLayout createBottomBar(Context context, int color, int width, int height) {
        // Identical to createTopBar except that it is pinned to the bottom edge; with width
        // MATCH_PARENT it spans the parent.
        FrameLayout bar = place(new FrameLayout(context), Gravity.BOTTOM, 0, 0, 0, width, height);
        bar.setBackgroundColor(color);
        return bar;
    }
}
