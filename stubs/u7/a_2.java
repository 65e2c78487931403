/* Stand-in for the User Messaging Platform (consent SDK)'s OnConsentFormDismissedListener (minified). Nothing is fetched and no ad is ever shown. */
package u7;

/** a() = onConsentFormDismissed. */
public interface a_2 {
    void a();
}
