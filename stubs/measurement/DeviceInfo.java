package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (DeviceInfo); plain: no network, no stored data of its own. */
public class DeviceInfo {
    public <T> T registerSelf(Object... args) { return null; }
    public DeviceInfo() {}
    public DeviceInfo(Object... args) {}
}
