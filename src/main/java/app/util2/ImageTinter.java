/*
 * Applies an image tint to an ImageView's drawable. loadFromAttributes reads the styled attributes
 * once: it installs a fallback drawable if the view has none, then sets the tint list and tint
 * mode through ImageViewCompat. applyTint can be called again later to tint the current drawable
 * with the stored tintList, matched against the view's current drawable state. Both paths pass the
 * drawable through DrawableHelper.fixDrawable before any tint is applied.
 */
package app.util2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import app.resource.StyleableIds;
import app.view.ViewPropertyStore;
import androidx.core.widget.ImageViewCompat;

public final class ImageTinter {
    public int level = 0;
    /**
     * Tint that applyTint applies; while it is null, applyTint only runs the drawable through
     * fixDrawable.
     */
    public TintInfo tintList;
    public final ImageView view;

    public ImageTinter(ImageView imageView) {
        this.view = imageView;
    }

    /**
     * The drawable state is read at call time, so state-dependent colors match the view's current
     * state; a view without a drawable makes this a no-op.
     */
    public final void applyTint() {
        ImageView view = this.view;
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
        }
        if (drawable != null) {
            TintInfo colorStateList = this.tintList;
            if (colorStateList != null) {
                DrawableTinter.tintDrawable(drawable, colorStateList, view.getDrawableState());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int styleAttr) {
        int drawableResId;
        ImageView imageView = this.view;
        Context context = imageView.getContext();
        int[] styleableIds = StyleableIds.flagAttrs;
        // defStyleRes is 0, so values come only from the attribute set and the styleAttr theme
        // attribute; the array must be recycled, which the finally block does.
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attributeSet, styleableIds, styleAttr, 0);
        TypedArray typedArray = attributes.getWrappedTypeArray();
        // Records the same attribute set and typed array against the view before any values are
        // read from it.
        ViewPropertyStore.saveAttributeData(imageView, imageView.getContext(), styleableIds, attributeSet, attributes.getWrappedTypeArray(), styleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            // Index 1 holds the fallback drawable resource when none is set yet.
            if (drawable == null && (drawableResId = typedArray.getResourceId(1, -1)) != -1) {
                drawable = AppCompatResources.getDrawable(imageView.getContext(), drawableResId);
                // If the resource cannot be resolved to a drawable, the view is left without one
                // and the later steps skip the fix.
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            // Tint list and tint mode are each applied only when present, so a tint already set on
            // the view is not cleared by a missing attribute.
            if (typedArray.hasValue(2)) {
                ImageViewCompat.setImageTintList(imageView, attributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // hasValue has already confirmed index 3, so the -1 default is not used; the null
                // argument is what parseTintMode receives as its fallback mode.
                ImageViewCompat.setImageTintMode(imageView, DrawableHelper.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally returns the array even if drawable loading throws.
            attributes.recycle();
        }
    }
}
