package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (JobComponent); plain: no network, no stored data of its own. */
public class JobComponent {
    public JobComponent() {}
    public JobComponent(Object... args) {}
}
