package p6;

/** Stand-in for the ? (m_2); plain: no network, no stored data of its own. */
public class m_2 {
    public <T> T B(Object... args) { return null; }
    public <T> T g0(Object... args) { return null; }
    public <T> T r(Object... args) { return null; }
    public <T> T s(Object... args) { return null; }
    public <T> T t(Object... args) { return null; }
    public Object u;
    public boolean Y() { return false; }
    public void reset() {}
    public m_2() {}
    public m_2(Object... args) {}
}
