package app.emoji;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for emoji2's EmojiCompat.ListenerDispatcher (private): tells each pending init callback how loading ended (state 1 = loaded). */
public class ListenerDispatcher implements Runnable {
    private final List callbacks;
    private final int state;
    private final Throwable error;

    public ListenerDispatcher(List callbacks, int state, Throwable error) {
        this.callbacks = new ArrayList(callbacks);
        this.state = state;
        this.error = error;
    }

    @Override
    public void run() {
        for (Object callback : callbacks) {
            if (state == 1) {
                ((EmojiCompat.InitCallback) callback).onInitialized();
            } else {
                ((EmojiCompat.InitCallback) callback).onFailed(error);
            }
        }
    }
}
