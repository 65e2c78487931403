/* Stand-in for the User Messaging Platform (consent SDK)'s ConsentRequestParameters under an invented name. Nothing is fetched and no ad is ever shown. */
package app.net;

/** Request parameters: none are needed since nothing is sent; the int is an R8 merge tag. */
public class ConsentRequestParams {
    public final int kind;

    public ConsentRequestParams(int kind) {
        this.kind = kind;
    }
}
