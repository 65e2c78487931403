/* Stand-in for the User Messaging Platform (consent SDK)'s internal j0_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package l6;

public interface j0_2 {
    /** a() = Provider.get(). */
    Object a();
}
