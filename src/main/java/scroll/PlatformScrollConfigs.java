package scroll;

public abstract class PlatformScrollConfigs {
    /**
     * Always returns the same AndroidScrollConfig.INSTANCE, whatever the value of changed.
     */
    public static final PlatformScrollConfig platformScrollConfig(z0.l_2 composer, int changed) {
        composer.f(-1485272842);
        if (z0.n_2.M()) {
            z0.n_2.X(-1485272842, changed, -1, "androidx.compose.foundation.gestures.platformScrollConfig (AndroidScrollable.android.kt:27)");
        }
        AndroidScrollConfig config = AndroidScrollConfig.INSTANCE;
        if (z0.n_2.M()) {
            z0.n_2.W();
        }
        composer.J();
        return config;
    }
}
