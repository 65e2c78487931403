package z5;

/** Stand-in for the ? (y_2); plain: no network, no stored data of its own. */
public class y_2 {
    public y_2() {}
    public y_2(Object... args) {}
}
