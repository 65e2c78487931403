package j8;

/** Stand-in for the Firebase common / sessions / components internals (j); plain: no network, no stored data of its own. */
public class j {
    public j() {}
    public j(Object... args) {}
}
