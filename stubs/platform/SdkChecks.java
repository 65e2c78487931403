package platform;

/** Stand-in for the Play services base/basement/tasks internals (SdkChecks); plain: no network, no stored data of its own. */
public class SdkChecks {
    public static <T> T hasInstantAppApi(Object... args) { return null; }
    public SdkChecks() {}
    public SdkChecks(Object... args) {}
}
