package p6;

/** Stand-in for the Firebase Crashlytics SDK internals (a0_2); plain: no network, no stored data of its own. */
public class a0_2 implements s8.a_2 {
    public int maxDepth;
    public a0_2(int maxDepth) { this.maxDepth = maxDepth; }
    @Override public StackTraceElement[] j(StackTraceElement[] trace) { if (trace.length <= maxDepth) return trace; int head = maxDepth / 2; int tail = maxDepth - head; StackTraceElement[] out = new StackTraceElement[maxDepth]; System.arraycopy(trace, 0, out, 0, head); System.arraycopy(trace, trace.length - tail, out, head, tail); return out; }
}
