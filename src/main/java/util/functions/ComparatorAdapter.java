package util.functions;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Lets a Function2 serve as a Comparator, with the ordering taken from AppActions.compare.
 */
public class ComparatorAdapter implements Comparator<Object> {
    public final Function2 function;

    public ComparatorAdapter(Function2 function) {
        this.function = function;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public int compare(Object o1, Object o2) {
        return AppActions.compare(function, o1, o2);
    }
}
