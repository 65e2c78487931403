package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (DeviceInfo); plain: no network, no stored data of its own. */
public class DeviceInfo {
    public DeviceInfo() {}
    public DeviceInfo(Object... args) {}
}
