package di;

public abstract class RequestProvider implements ch.b_2 {
    /**
     * Builds the coroutine scope from the given dispatcher using the passed CoroutineModule.
     */
    public static pk.m0_2 provide(CoroutineModule instance, pk.i0_2 dispatcher) {
        return ch.d_2.d(instance.provideCoroutineScope(dispatcher));
    }
}
