package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ServiceLink); plain: no network, no stored data of its own. */
public class ServiceLink {
    public <T> T register(Object... args) { return null; } // gen
    public <T> T connect(Object... args) { return null; } // gen
    public <T> T reset(Object... args) { return null; } // gen
    public void fetchInstanceId(java.util.concurrent.atomic.AtomicReference<String> out) {} // gen
    public void applySettings(Object settings) {} // gen
    public ServiceLink() {} // gen
    public ServiceLink(Object... args) {} // gen
}
