package wrappers;

/** Stand-in for the Play services base/basement/tasks internals (InstantAppCheck); plain: no network, no stored data of its own. */
public class InstantAppCheck {
    public InstantAppCheck() {}
    public InstantAppCheck(Object... args) {}
}
