/*
 * Receives the outcome of the emoji metadata load and moves the shared holder's runnable into its
 * loaded state. On failure, the error is passed to the runnable. On success, a metadata repository
 * is built from the loaded data, the runnable's state is set to 1 under its write lock, and all
 * pending callbacks are taken and posted to its handler.
 */
package app.emoji;

import android.os.Build;

import com.google.android.gms.internal.ads.at;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class EmojiLoadCallback extends com.bumptech.glide.c_2 {
    /**
     * Shared with the loader: r writes metadata and repo into it, and both overrides reach the
     * runnable through it.
     */
    public final config.EmojiHolder holder;

    public EmojiLoadCallback(config.EmojiHolder emojiHolder) {
        this.holder = emojiHolder;
    }

    @Override
    public final void q(Throwable error) {
        ((ActivityRunnable) this.holder.runnable).onFailure(error);
    }

    @Override
    public final void r(at loadedMetadata) {
        this.holder.metadata = loadedMetadata;
        config.EmojiHolder emojiHolder = this.holder;
        // The styleable set is requested only on API 34 or later, where the platform call exists;
        // older versions get an empty set.
        emojiHolder.repo = new metadata.MetadataRepo((at) emojiHolder.metadata, ((ActivityRunnable) emojiHolder.runnable).context, ((ActivityRunnable) emojiHolder.runnable).executor, Build.VERSION.SDK_INT >= 34 ? StyleableSets.getAllStyleableIds() : java.util.Collections.<int[]>emptySet());
        config.EmojiHolder currentHolder = this.holder;
        ActivityRunnable activityRunnable = (ActivityRunnable) currentHolder.runnable;
        // Pending callbacks are copied and cleared under the write lock, so each is notified once.
        // The notification itself runs later on the handler, outside the lock.
        ArrayList pendingCallbacks = new ArrayList();
        ((ReadWriteLock) activityRunnable.lock).writeLock().lock();
        try {
            activityRunnable.state = 1;
            pendingCallbacks.addAll(activityRunnable.pending);
            activityRunnable.pending.clear();
        } finally {
            ((ReadWriteLock) activityRunnable.lock).writeLock().unlock();
        }
        activityRunnable.handler.post(new ListenerDispatcher(pendingCallbacks, activityRunnable.state, (Throwable) null));
    }
}
