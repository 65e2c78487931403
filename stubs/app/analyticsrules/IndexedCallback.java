package app.analyticsrules;

/** Stand-in for the Firebase common / sessions / components internals (IndexedCallback); plain: no network, no stored data of its own. */
public class IndexedCallback {
    public IndexedCallback() {}
    public IndexedCallback(Object... args) {}
}
