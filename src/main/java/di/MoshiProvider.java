package di;

import com.squareup.moshi.Moshi;

public abstract class MoshiProvider implements ch.b_2 {
    /**
     * Takes no arguments. The Moshi comes from NetworkModule, through ch.d_2.d.
     */
    public static Moshi provide() {
        return ch.d_2.d(NetworkModule.INSTANCE.provideMoshi());
    }
}
