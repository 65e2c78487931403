package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ServiceStub); plain: no network, no stored data of its own. */
public class ServiceStub {
    public measurement.UploadService service; // gen
    public ServiceStub() {} // gen
    public ServiceStub(Object... args) {} // gen
}
