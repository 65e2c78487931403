package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (NetworkCallback); plain: no network, no stored data of its own. */
public interface NetworkCallback {
    void onBatchUploaded(String source, int status, Throwable exception, byte[] responseBody,
            java.util.Map<String, java.util.List<String>> headerFields);
}
