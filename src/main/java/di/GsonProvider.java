package di;

import com.google.gson.Gson;

public abstract class GsonProvider implements ch.b_2 {
    /**
     * Takes no arguments. The Gson comes from GsonModule, through ch.d_2.d.
     */
    public static Gson provide() {
        return ch.d_2.d(GsonModule.INSTANCE.provideGson());
    }
}
