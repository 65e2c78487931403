/*
 * Holds the saved locals of StateMachine.collectDependencies across suspension points, so a resume
 * can continue where the last run stopped. When the coroutine machinery resumes it, invokeSuspend
 * stores the incoming value, flags labelState and re-enters collectDependencies with this same
 * object.
 */
package app.session;

import java.util.Iterator;
import java.util.Map;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Map copyMap;
    public Node sourceNode;
    public Iterator entryIterator;
    public Map entryMap;
    public Object keyValue;
    public Object result;
    public int labelState;
    public kotlinx.coroutines.sync.Mutex mutex;

    public final StateMachine owner;

    public ResumeContinuation(StateMachine owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sign bit marks that the owner is being resumed rather than called fresh.
        labelState |= 0x80000000;
        return owner.collectDependencies(this);
    }
}
