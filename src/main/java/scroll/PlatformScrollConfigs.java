/*
 * Returns the Android scroll configuration from a composable context. The lookup sits inside a
 * replaceable group with a fixed key, and the trace start and end calls run only while tracing is
 * active.
 */
package scroll;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class PlatformScrollConfigs {
    public static final PlatformScrollConfig platformScrollConfig(Composer composer, int changed) {
        composer.startReplaceableGroup(-1485272842);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1485272842, changed, -1, "androidx.compose.foundation.gestures.platformScrollConfig (AndroidScrollable.android.kt:27)");
        }
        // The same shared instance is returned on every call, so no state is created per
        // composition.
        AndroidScrollConfig config = AndroidScrollConfig.INSTANCE;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The group must end on the same path it started, before returning, or the composer's
        // group structure breaks.
        composer.endReplaceableGroup();
        return config;
    }
}
