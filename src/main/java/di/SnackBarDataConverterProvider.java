package di;

import app.adapter.SnackBarDataAdapter;
import com.squareup.moshi.Moshi;

public abstract class SnackBarDataConverterProvider implements ch.b_2 {
    /**
     * Builds the snack bar data adapter from the given Moshi, through ch.d_2.d.
     */
    public static SnackBarDataAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideSnackBarDataConverter(moshi));
    }
}
