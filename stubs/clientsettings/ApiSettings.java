package clientsettings;

/** Stand-in for the Play services base/basement/tasks internals (ApiSettings); plain: no network, no stored data of its own. */
public class ApiSettings {
    public static Object DEFAULT;
    public ApiSettings() {}
    public ApiSettings(Object... args) {}
}
