/*
 * Keeps one shared set of animation interpolators as static constants, so callers reuse the same
 * objects rather than allocating new ones. getInterpolator, called on the singleton instance,
 * hands back the fast-out-slow-in curve.
 */
package app.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Shared interpolator instances.
 */
public final class Interpolators {

    public static final Interpolators instance = new Interpolators();

    public static final Interpolator customInterpolator = new FastOutSlowInInterpolator();

    public static final Interpolator bounceInterpolator = new BounceInterpolator();

    public static final Interpolator accelerateDecelerateInterpolator =
            new AccelerateDecelerateInterpolator();

    public static final int maxEntries = 8;

    /**
     * Returns the default interpolator.
     */
    public final Interpolator getInterpolator() {
        // Returns the shared static object, so every caller gets the same instance.
        return customInterpolator;
    }

}
