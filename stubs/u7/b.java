/* Stand-in for the User Messaging Platform (consent SDK)'s OnConsentInfoUpdateFailureListener (minified). Nothing is fetched and no ad is ever shown. */
package u7;

/** e() = onConsentInfoUpdateFailure. */
public interface b {
    void e();
}
