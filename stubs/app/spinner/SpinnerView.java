// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, served by no registry): an
// indeterminate ProgressBar that shows the animated drawable it is given (app.sprite.SpinnerDrawable) and runs
// its animation while visible. Canonical for views.SpinnerView.
package app.spinner;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinnerView extends ProgressBar {
    public SpinnerView(Context context) { this(context, null); }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        if (d instanceof Animatable && getVisibility() == VISIBLE) ((Animatable) d).start();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Drawable d = getIndeterminateDrawable();
        if (d instanceof Animatable) {
            if (visibility == VISIBLE) ((Animatable) d).start(); else ((Animatable) d).stop();
        }
    }
}
