/* Stand-in for the User Messaging Platform (consent SDK)'s internal p_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

public enum p_2 {
    PREVIEWING_DEBUG_MESSAGES
}
