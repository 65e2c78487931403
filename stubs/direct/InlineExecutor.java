/* Stand-in for the Google Mobile Ads SDK's internal InlineExecutor (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package direct;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public class InlineExecutor implements Executor {
    public final int kind;

    public InlineExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
