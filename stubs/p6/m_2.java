package p6;

/** Stand-in for the ? (m_2); plain: no network, no stored data of its own. */
public class m_2 {
    public m_2() {}
    public m_2(Object... args) {}
}
