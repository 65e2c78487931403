package app.download2;

import android.view.View;

/**
 * Click listener of the title labels of the save and zoom screens: it takes the click so it does
 * not fall through to the views below, and does nothing more.
 */
public final class IdClickListener implements View.OnClickListener {
    public final int kind;

    public IdClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
