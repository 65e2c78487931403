package app.dialogs;

/**
 * Settings holder of the photo editors' current filter (kind 3: MainDesignPhotoActivity, kind 19:
 * CropFaceActivity): the adjuster (effects.Callback) the slider drives, null when the filter has
 * none.
 */
public final class ConsentTask {
    public final int kind;
    /** The adjuster of MainDesignPhotoActivity. */
    public Object callback;
    /** The adjuster of CropFaceActivity. */
    public Object imageParams;

    public ConsentTask(int kind, boolean unused) {
        this.kind = kind;
    }
}
