package wrappers;

/** Stand-in for the Play services base/basement/tasks internals (InstantAppCheck); plain: no network, no stored data of its own. */
public class InstantAppCheck {
    public static <T> T isInstantApp(Object... args) { return null; }
    public InstantAppCheck() {}
    public InstantAppCheck(Object... args) {}
}
