/*
 * Completion callback for the consent and ad flow; completing only reads the slideshow screen's
 * request code.
 */
package app.listeners;

import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import app.callbacks.ConsentCallbackApi;

public final class ConsentCallback implements ConsentCallbackApi {
    @Override
    public final void onComplete() {
        int requestCode = ListDesignSlideshowActivity.REQUEST_CODE;
    }
}
