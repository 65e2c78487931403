package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ServiceStub); plain: no network, no stored data of its own. */
public class ServiceStub {
    public measurement.UploadService service;
    public ServiceStub() {}
    public ServiceStub(Object... args) {}
}
