package app.providers;

/** Stand-in for the Firebase common / sessions / components internals (ApplicationHolder); plain: no network, no stored data of its own. */
public class ApplicationHolder {
    public Object application; // gen
    public ApplicationHolder() {} // gen
    public ApplicationHolder(Object... args) {} // gen
}
