/* Stand-in for the Google Mobile Ads SDK's internal DialogHolder (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.jsonlog;

public interface DialogHolder {
    void writeTo(android.util.JsonWriter writer) throws java.io.IOException;
}
