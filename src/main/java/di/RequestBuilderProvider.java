package di;

public abstract class RequestBuilderProvider implements ch.b_2 {
    /**
     * Returns the default dispatcher from the given CoroutineModule, through ch.d_2.d.
     */
    public static pk.i0_2 provide(CoroutineModule instance) {
        return ch.d_2.d(instance.provideDefaultDispatcher());
    }
}
