package app.webview;

/** Stand-in for androidx.webkit's WebViewStartUpResult, narrowed to the member ObjectAdapter implements. */
public interface StartUpResults {
    Long getTotalTimeInUiThreadMillis();
}
