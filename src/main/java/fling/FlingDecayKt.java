/*
 * Exposes the platform scroll friction and a composable that remembers a spline-based decay spec,
 * rebuilding it only when the screen density changes.
 */
package fling;

import android.view.ViewConfiguration;

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class FlingDecayKt {
    /**
     * Read once when the class loads, so the getter always returns this same value.
     */
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final float getScrollFriction() {
        return scrollFriction;
    }

    /**
     * Remembers a spline-based decay animation spec for the current density.
     */
    public static final DecayAnimationSpec rememberSplineBasedDecay(Composer composer, int changed) {
        // Opens the outer replaceable group, which is closed just before return. Trace start and
        // end run only while tracing is active.
        composer.startReplaceableGroup(904445851);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(904445851, changed, -1, "androidx.compose.animation.rememberSplineBasedDecay (SplineBasedFloatDecayAnimationSpec.android.kt:40)");
        }
        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        Float densityValue = density.getDensity();

        composer.startReplaceableGroup(1157296644);
        // True when density differs from the value recorded in the last composition, which forces
        // a new spec even if one is remembered.
        boolean invalid = composer.changed(densityValue);
        Object value2 = composer.rememberedValue();
        // The Empty sentinel means nothing is remembered yet, as on the first composition.
        if (invalid || value2 == Composer.Companion.getEmpty()) {
            value2 = DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineBasedFloatDecayAnimationSpec(density));
            composer.updateRememberedValue(value2);
        }

        composer.endReplaceableGroup();
        DecayAnimationSpec decaySpec = (DecayAnimationSpec) value2;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return decaySpec;
    }

}
