package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ServiceLink); plain: no network, no stored data of its own. */
public class ServiceLink {
    public <T> T register(Object... args) { return null; }
    public <T> T connect(Object... args) { return null; }
    public <T> T reset(Object... args) { return null; }
    public void fetchInstanceId(java.util.concurrent.atomic.AtomicReference<String> out) {}
    public void applySettings(Object settings) {}
    public ServiceLink() {}
    public ServiceLink(Object... args) {}
}
