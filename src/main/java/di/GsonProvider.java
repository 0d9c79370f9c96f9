package di;

import com.google.gson.Gson;

public abstract class GsonProvider implements dagger.internal.Factory {
    /**
     * Takes no arguments. The Gson comes from GsonModule, through checkNotNullFromProvides.
     */
    public static Gson provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(GsonModule.INSTANCE.provideGson());
    }
}
