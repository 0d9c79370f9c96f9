package lifecycle;

/**
 * Base of every in-app message listener; declares nothing, so a listener needs no methods.
 */
public interface DefaultChangeListener {
}
