package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TaskHost); plain: no network, no stored data of its own. */
public class TaskHost {
    public TaskHost() {}
    public TaskHost(Object... args) {}
}
