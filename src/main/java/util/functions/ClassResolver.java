package util.functions;

/**
 * Callers get back a plain Object and must cast it to the requested type.
 */
public abstract class ClassResolver {

    /**
     * Resolves an object for the given class.
     */
    public abstract Object resolve(Class<?> type);
}
