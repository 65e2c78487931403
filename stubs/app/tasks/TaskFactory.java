/* Stand-in for the Google Mobile Ads SDK's internal TaskFactory (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.tasks;

public interface TaskFactory {
    app.tasks.TaskResult executeRequest(String taskData);
}
