// Stand-in for AppCompat's merged animator listener (kind 2): once the action-mode bar has faded
// out, it is hidden.
package i;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class s_2 extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public s_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.GONE);
    }
}
