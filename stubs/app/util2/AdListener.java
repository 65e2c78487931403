package app.util2;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AdListener); plain: no network, no stored data of its own. */
public interface AdListener {

}
