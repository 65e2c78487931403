package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ServiceLink); plain: no network, no stored data of its own. */
public class ServiceLink {
    public ServiceLink() {}
    public ServiceLink(Object... args) {}
}
