/*
 * Static provider asking the given CoroutineModule for a CoroutineScope on the supplied
 * dispatcher, rejecting a null scope.
 */
package di;

public abstract class RequestProvider implements dagger.internal.Factory {
    public static kotlinx.coroutines.CoroutineScope provide(CoroutineModule instance, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope(dispatcher));
    }
}
