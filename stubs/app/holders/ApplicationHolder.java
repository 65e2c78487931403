package app.holders;

/** Stand-in for the Firebase common / sessions / components internals (ApplicationHolder); plain: no network, no stored data of its own. */
public class ApplicationHolder {
    public app.core.CoreApp value;
    public ApplicationHolder() {}
    public ApplicationHolder(Object... args) {}
}
