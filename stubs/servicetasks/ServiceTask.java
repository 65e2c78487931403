package servicetasks;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ServiceTask); plain: no network, no stored data of its own. */
public class ServiceTask {
    public ServiceTask() {}
    public ServiceTask(Object... args) {}
}
