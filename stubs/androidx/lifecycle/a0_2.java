/* Stand-in for LiveData's post-value internals (androidx.lifecycle keeps mDataLock/mPendingData package-private): the lock, the pending value, its NOT_SET marker and the value setter. */
package androidx.lifecycle;

public class a0_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    public void d(Object newValue) {
        value = newValue;
    }
}
