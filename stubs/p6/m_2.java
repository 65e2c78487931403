package p6;

/** Stand-in for the ? (m_2); plain: no network, no stored data of its own. */
public class m_2 {
    public <T> T B(Object... args) { return null; } // gen
    public <T> T g0(Object... args) { return null; } // gen
    public <T> T r(Object... args) { return null; } // gen
    public <T> T s(Object... args) { return null; } // gen
    public <T> T t(Object... args) { return null; } // gen
    public Object u; // gen
    public boolean Y() { return false; } // gen
    public void reset() {} // gen
    public m_2() {}
    public m_2(Object... args) {}
}
