package di;

import com.sk.benepia.data.ResponseJSONData;

public abstract class ResponseJsonProvider implements dagger.internal.Factory {
    /**
     * Takes no arguments. The ResponseJSONData comes from DatabaseModule, through checkNotNullFromProvides.
     */
    public static ResponseJSONData provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideResponseJSONData());
    }
}
