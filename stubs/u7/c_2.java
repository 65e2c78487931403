/* Stand-in for the User Messaging Platform (consent SDK)'s OnConsentInfoUpdateSuccessListener (minified). Nothing is fetched and no ad is ever shown. */
package u7;

/** l() = onConsentInfoUpdateSuccess. */
public interface c_2 {
    void l();
}
