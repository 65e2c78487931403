/* Stand-in for the User Messaging Platform (consent SDK)'s internal m_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package l6;

import android.os.Handler;

/** Form web-view client parts: the provided value, the main handler and the SDK component. */
public class m_2 {
    public final Object provided;
    public final Handler handler;
    public final Object component;

    public m_2(Object provided, Handler handler, Object component) {
        this.provided = provided;
        this.handler = handler;
        this.component = component;
    }
}
