package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (a1_2); plain: no network, no stored data of its own. */
public class a1_2 {
    public Flag M;
    public static class Flag { public boolean value; public void b(boolean v) { value = v; } }
    public a1_2() {}
    public a1_2(Object... args) {}
}
