/* Stand-in for the User Messaging Platform (consent SDK)'s internal k (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

public class k {
}
