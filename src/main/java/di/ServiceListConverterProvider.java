package di;

import app.adapter.ServiceListAdapter;
import com.squareup.moshi.Moshi;

public abstract class ServiceListConverterProvider implements ch.b_2 {
    /**
     * Builds the service list adapter from the given Moshi, passed through ch.d_2.d.
     */
    public static ServiceListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideServiceListConverter(moshi));
    }
}
