package app.providers;

/** Stand-in for the Firebase common / sessions / components internals (ApplicationHolder); plain: no network, no stored data of its own. */
public class ApplicationHolder {
    public Object application;
    public ApplicationHolder() {}
    public ApplicationHolder(Object... args) {}
}
