package app.webview;

import java.util.concurrent.Executor;

/** Stand-in for androidx.webkit's WebViewStartUpConfig as an interface (the real one is a final class). */
public interface StartUpHandler {
    Executor getBackgroundExecutor();

    boolean shouldRunUiThreadStartUpTasks();
}
