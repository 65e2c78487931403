package app.events;

/** Stand-in for the Firebase Analytics / measurement SDK internals (EventSink); plain: no network, no stored data of its own. */
public interface EventSink {

}
