package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ScionComponent); plain: no network, no stored data of its own. */
public class ScionComponent {
    public Object owner;
    public void checkOnWorkerThread() {}
    public ScionComponent() {}
    public ScionComponent(Object... args) {}
}
