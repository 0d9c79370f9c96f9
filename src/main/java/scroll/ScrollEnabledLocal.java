package scroll;

public final class ScrollEnabledLocal implements d2.k_2 {
    public static final ScrollEnabledLocal INSTANCE = new ScrollEnabledLocal();
    public static final d2.m_2 KEY = ScrollableLocals.getScrollEnabledKey();
    /**
     * Always true, served under the scroll-enabled key from ScrollableLocals.
     */
    public static final boolean VALUE;

    static {
        VALUE = true;
    }

    @Override
    public Boolean getValue() {
        return VALUE;
    }

    @Override
    public d2.m_2 getKey() {
        return KEY;
    }

    /**
     * These three overrides delegate to shared helpers. This class supplies only its key and
     * value.
     */
    @Override
    public Object k(Object initial, uh.p_2 operation) {
        return k1.i_2.b(this, initial, operation);
    }

    @Override
    public boolean o(uh.l_2 predicate) {
        return k1.i_2.a(this, predicate);
    }

    @Override
    public k1.h_2 z0(k1.h_2 other) {
        return k1.g_2.a(this, other);
    }
}
