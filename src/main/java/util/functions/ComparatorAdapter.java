package util.functions;

import java.util.Comparator;

import uh.p_2;

/**
 * Lets a p_2 serve as a Comparator, with the ordering taken from AppActions.compare.
 */
public class ComparatorAdapter implements Comparator<Object> {
    public final p_2 function;

    public ComparatorAdapter(p_2 function) {
        this.function = function;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public int compare(Object o1, Object o2) {
        return AppActions.compare(function, o1, o2);
    }
}
