package app.compose.material;

import animation.CubicEasing;
import animation.Easings;
import animation.TweenSpec;

public abstract class MotionDefaults {
    public static final TweenSpec defaultAnimationSpec;

    public static final TweenSpec longAnimationSpec;

    public static final TweenSpec shortAnimationSpec;

    static {
        // Durations are 120, 150 and 120 with no delay. The long and short specs use the same
        // cubic curve.
        defaultAnimationSpec = new TweenSpec(120, 0, Easings.DEFAULT, 2);
        longAnimationSpec = new TweenSpec(150, 0, new CubicEasing(0.4f, 0.6f), 2);
        shortAnimationSpec = new TweenSpec(120, 0, new CubicEasing(0.4f, 0.6f), 2);
    }
}
