package app.listeners;

/** Stand-in for a small androidx.core helper object held by ObjectAdapter kind 18: only its kind. */
public class ActivitySeekListener {
    public final int kind;

    public ActivitySeekListener(int kind) {
        this.kind = kind;
    }
}
