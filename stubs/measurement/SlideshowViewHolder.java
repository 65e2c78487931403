package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SlideshowViewHolder); plain: no network, no stored data of its own. */
public class SlideshowViewHolder {
    public String debugApp;
    public Object owner;
    public boolean isServiceSide() { return false; }
    public boolean hasDeferredCollectionSetting() { return false; }
    public boolean isFlagEnabled(String appId, Object flag) { return false; }
    public android.os.Bundle getMetadata() { return null; }
    public Boolean getMetadataBoolean(String key) { return null; }
    public measurement.ConsentValue getConsentDefault(String key, boolean fallback) { return measurement.ConsentValue.UNINITIALIZED; }
    public long getVersion() { return 0L; }
    public SlideshowViewHolder() {}
    public SlideshowViewHolder(Object... args) {}
}
