package util.functions;

import kotlin.jvm.functions.Function2;

public abstract class AppActions {

    /**
     * The wrapped function returns the comparison result as a number.
     */
    public static int compare(Function2 function, Object o1, Object o2) {
        return ((Number) function.invoke(o1, o2)).intValue();
    }
}
