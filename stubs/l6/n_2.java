/* Stand-in for the User Messaging Platform (consent SDK)'s internal n_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package l6;

public class n_2 {
}
