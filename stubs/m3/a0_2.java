// Stand-in for Glide's private AnimatedImageDecoder resource (merged constructor, kind 2): wraps a
// decoded AnimatedImageDrawable as a Glide Resource.
package m3;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

public class a0_2 implements Resource<Drawable> {
    public final int kind;
    private final AnimatedImageDrawable drawable;

    public a0_2(int kind, AnimatedImageDrawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return Drawable.class;
    }

    @Override
    public Drawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 * 2;
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.clearAnimationCallbacks();
    }
}
