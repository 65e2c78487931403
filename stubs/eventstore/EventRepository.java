package eventstore;

/** Stand-in for the Firebase datatransport / encoders internals (EventRepository); plain: no network, no stored data of its own. */
public class EventRepository {
    public EventRepository() {}
    public EventRepository(Object... args) {}
}
