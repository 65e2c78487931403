package app.transport;

/** Stand-in for the Firebase datatransport / encoders internals (UploadCoordinator); plain: no network, no stored data of its own. */
public class UploadCoordinator {
    public UploadCoordinator() {}
    public UploadCoordinator(Object... args) {}
}
