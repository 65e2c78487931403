package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SlideshowViewHolder); plain: no network, no stored data of its own. */
public class SlideshowViewHolder {
    public String debugApp; // gen
    public Object owner; // gen
    public boolean isServiceSide() { return false; } // gen
    public boolean hasDeferredCollectionSetting() { return false; } // gen
    public boolean isFlagEnabled(String appId, Object flag) { return false; } // gen
    public android.os.Bundle getMetadata() { return null; } // gen
    public Boolean getMetadataBoolean(String key) { return null; } // gen
    public measurement.ConsentValue getConsentDefault(String key, boolean fallback) { return measurement.ConsentValue.UNINITIALIZED; } // gen
    public long getVersion() { return 0L; } // gen
    public SlideshowViewHolder() {} // gen
    public SlideshowViewHolder(Object... args) {} // gen
}
