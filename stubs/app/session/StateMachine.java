package app.session;

/** Stand-in for the Room coroutine owner resumed by ResumeContinuation; it has no dependencies to collect. */
public class StateMachine {
    public Object collectDependencies(ResumeContinuation continuation) {
        return null;
    }
}
