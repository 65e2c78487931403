package z5;

/** Stand-in for the ? (y_2); plain: no network, no stored data of its own. */
public class y_2 {
    public static <T> T h(T value) { if (value == null) throw new NullPointerException(); return value; }
    public y_2() {}
    public y_2(Object... args) {}
}
