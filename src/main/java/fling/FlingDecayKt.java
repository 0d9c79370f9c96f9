package fling;

import android.view.ViewConfiguration;

import androidx.compose.ui.platform.x0_2;

import o0.x_2;
import o0.z_2;

import w2.e_2;

import z0.l_2;
import z0.n_2;

public abstract class FlingDecayKt {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final float getScrollFriction() {
        return scrollFriction;
    }

    /**
     * Remembers a spline-based decay animation spec for the current density.
     */
    public static final x_2 rememberSplineBasedDecay(l_2 composer, int changed) {
        composer.f(904445851);
        if (n_2.M()) {
            n_2.X(904445851, changed, -1, "androidx.compose.animation.rememberSplineBasedDecay (SplineBasedFloatDecayAnimationSpec.android.kt:40)");
        }
        e_2 density = (e_2) composer.e(x0_2.d());
        Float densityValue = density.getDensity();

        composer.f(1157296644);
        boolean invalid = composer.N(densityValue);
        Object value2 = composer.g();
        if (invalid || value2 == l_2.a.a()) {
            value2 = z_2.a(new SplineDecaySpec(density));
            composer.F(value2);
        }

        composer.J();
        x_2 decaySpec = (x_2) value2;
        if (n_2.M()) {
            n_2.W();
        }

        composer.J();
        return decaySpec;
    }

}
