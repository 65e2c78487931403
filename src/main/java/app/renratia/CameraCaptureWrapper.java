package app.renratia;

/**
 * Carries a camera-screen click holder into the GL-thread actions (ActionRunnable 10 and 13),
 * which update the renderer and then start the effect video on the UI thread.
 */
public final class CameraCaptureWrapper {
    public final CameraCaptureHolder holder;

    public CameraCaptureWrapper(CameraCaptureHolder holder) {
        this.holder = holder;
    }
}
