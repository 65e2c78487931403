package p6;

/** Stand-in for the ? (d4_2); plain: no network, no stored data of its own. */
public class d4_2 {
    public d4_2() {}
    public d4_2(Object... args) {}
}
