/*
 * Three shared tween specs, all with no delay: default and short last 120 ms, and long lasts 150
 * ms.
 */
package app.compose.material;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

public abstract class MotionDefaults {
    public static final TweenSpec defaultAnimationSpec;

    public static final TweenSpec longAnimationSpec;

    public static final TweenSpec shortAnimationSpec;

    static {
        // default uses the library's fast-out-slow-in easing, while long and short share a cubic
        // Bezier with control points (0.4, 0) and (0.6, 1).
        defaultAnimationSpec = new TweenSpec(120, 0, EasingKt.getFastOutSlowInEasing());
        longAnimationSpec = new TweenSpec(150, 0, new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f));
        shortAnimationSpec = new TweenSpec(120, 0, new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f));
    }
}
