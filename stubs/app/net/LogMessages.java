package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (LogMessages); plain: no network, no stored data of its own. */
public class LogMessages {
    public LogMessages() {}
    public LogMessages(Object... args) {}
}
