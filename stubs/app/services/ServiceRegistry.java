/* Stand-in for the Google Mobile Ads SDK's internal ServiceRegistry (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.services;

import app.requests.LogSource;

public class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    public final LogSource logSource = new LogSource();
}
