/*
 * Joins every Kotlin function arity from Function0 to Function22 with KCallable, so one object can
 * be passed wherever any of those types is expected. The nested InvocableCalls helpers take zero
 * to five arguments and pass them on to KCallable.call, keeping them in the order given. Each
 * helper returns whatever call returns.
 */
package util.functions;

import kotlin.jvm.functions.*;
import kotlin.reflect.KCallable;

public interface Invocable extends Function0, Function1, Function10, Function11,
        Function12, Function13, Function14, Function15, Function16, Function17, Function18,
        Function19, Function2, Function20, Function21, Function22, Function3, Function4, Function5, Function6, Function7, Function8, Function9,
        KCallable {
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
