package p6;

/** Stand-in for the ? (c_2); plain: no network, no stored data of its own. */
public class c_2 {
    public <T> T t(Object... args) { return null; }
    public c_2() {}
    public c_2(Object... args) {}
}
