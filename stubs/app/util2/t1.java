package app.util2;

/** Stand-in for an AppCompat widget whose pending drawable (F) is dropped before its drawable state is refreshed. */
public class t1 {
    public Object F;

    public void drawableStateChanged() {
    }
}
