package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentType); plain: no network, no stored data of its own. */
public enum ConsentType {
    AD_STORAGE, AD_USER_DATA, ANALYTICS_STORAGE;
}
