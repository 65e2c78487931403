package tasks;

/** Stand-in for androidx.customview's ViewDragHelper drag state: idle check and state change (n). */
public class ScrollStateChecker {
    public int state;

    public boolean isIdle() {
        return state == 0;
    }

    public void n(int newState) {
        state = newState;
    }
}
