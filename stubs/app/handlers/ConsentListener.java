/* Stand-in for the User Messaging Platform (consent SDK)'s internal ConsentListener (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package app.handlers;

import app.consent.ConsentForm;

/** Success (kind 7) or failure (kind 24) listener of a retried update: either way the retry is over. */
public class ConsentListener implements u7.c_2 {
    public final int kind;
    public final ConsentForm form;

    public ConsentListener(int kind, ConsentForm form) {
        this.kind = kind;
        this.form = form;
    }

    @Override
    public void l() {
        synchronized (form.lock) {
            form.retryInProgress = false;
        }
    }
}
