package di;

public abstract class RequestBuilderProvider implements dagger.internal.Factory {
    /**
     * Returns the default dispatcher from the given CoroutineModule, through checkNotNullFromProvides.
     */
    public static kotlinx.coroutines.CoroutineDispatcher provide(CoroutineModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDefaultDispatcher());
    }
}
