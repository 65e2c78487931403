package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SlideshowViewHolder); plain: no network, no stored data of its own. */
public class SlideshowViewHolder {
    public Object debugApp; // gen
    public app.net.TriggerRegistry owner; // gen
    public <T> T getConsentDefault(Object... args) { return null; } // gen
    public <T> T getMetadata(Object... args) { return null; } // gen
    public <T> T getMetadataBoolean(Object... args) { return null; } // gen
    public <T> T getVersion(Object... args) { return null; } // gen
    public <T> T hasDeferredCollectionSetting(Object... args) { return null; } // gen
    public <T> T isServiceSide(Object... args) { return null; } // gen
    public <T> T isFlagEnabled(Object... args) { return null; } // gen
    public SlideshowViewHolder() {} // gen
    public SlideshowViewHolder(Object... args) {} // gen
}
