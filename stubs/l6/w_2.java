/* Stand-in for the User Messaging Platform (consent SDK)'s internal w_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

public class w_2 {
    public static <T> T c(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
