// Stand-in for the Kotlin coroutine runtime's internal base of a compiled suspend block (not public API of
// kotlin-stdlib): a unit of work whose subclass says what execute() does.
package app.base;

public abstract class BaseTask {
    public abstract void execute();
}
