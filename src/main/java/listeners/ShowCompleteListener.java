package listeners;

import lifecycle.AppOpenManager;

/**
 * The app-open ad completion listener of MyApplication.onResume: nothing to do afterwards.
 */
public final class ShowCompleteListener implements AppOpenManager {
    public final int kind;

    public ShowCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onShowAdComplete() {
    }
}
