package util.functions;

/**
 * One type that extends all these interfaces, so a single object fits wherever any of them is
 * expected.
 */
public interface Invocable extends uh.a_2, uh.l_2, uh.b_2, uh.c_2,
        uh.d_2, uh.e_2, uh.f_2, uh.g_2, uh.h_2, uh.i_2, uh.j_2,
        uh.k_2, uh.p_2, uh.m_2, uh.n_2, uh.o_2, uh.q_2, uh.r_2, uh.s_2, uh.t_2, uh.u_2, uh.v_2, uh.w_2,
        bi.c_2 {
    /**
     * Static helpers that forward their arguments to {@code call}.
     */
    abstract class InvocableCalls {

        public static Object invoke(Invocable invocable) {
            return invocable.call();
        }

        public static Object invoke(Invocable invocable, Object o) {
            return invocable.call(o);
        }

        public static Object invoke(Invocable invocable, Object o, Object o1) {
            return invocable.call(o, o1);
        }

        public static Object invoke(Invocable invocable, Object o, Object o1, Object o2) {
            return invocable.call(o, o1, o2);
        }

        public static Object invoke(Invocable invocable, Object o, Object o1, Object o2, Object o3) {
            return invocable.call(o, o1, o2, o3);
        }

        public static Object invoke(Invocable invocable, Object o, Object o1, Object o2, Object o3, Object o4) {
            return invocable.call(o, o1, o2, o3, o4);
        }
    }
}
