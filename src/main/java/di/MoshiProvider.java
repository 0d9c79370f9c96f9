package di;

import com.squareup.moshi.Moshi;

public abstract class MoshiProvider implements dagger.internal.Factory {
    /**
     * Takes no arguments. The Moshi comes from NetworkModule, through checkNotNullFromProvides.
     */
    public static Moshi provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshi());
    }
}
