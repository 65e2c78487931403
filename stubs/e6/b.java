package e6;

/** Stand-in for the ? (b); plain: no network, no stored data of its own. */
public class b {
    public b() {}
    public b(Object... args) {}
}
